package crm.ui

import b.c.b.c.ag
import b.c.b.c.aj
import b.c.b.c.k
import b.c.c.L
import b.c.c.Q
import b.c.c.aA
import b.c.c.a.a_2
import b.c.c.a.b.a
import b.c.c.a.b.h
import b.c.e.j_2
import b.c.e.g.j
import b.c.e.t.d

/**
 * Extracted lambda composables for ImovelScreen.
 *
 * Each lambda skips to the end of its group when the composer reports that nothing changed.
 */

internal val okButton: Function3<ag, b.c.d.k, Int, Unit> = b.c.d.d.c.a(-643786445, false, { _: ag, composer: b.c.d.k, changed: Int ->
    if ((changed and 0x11) == 16 && composer.c()) {
        // The `changed` mask shows no parameter changed and the composer can skip, so this
        // recomposition is skipped and the earlier output is kept.
        composer.m()
    } else {
        // Mask 65534 leaves the style slot marked as supplied, so the style read from `Q` is used
        // instead of a default.
        aA.a("OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Q.b(composer, Q.b).h(), composer,
            6, 0, 65534)
    }
}) as Function3<ag, b.c.d.k, Int, Unit>

/**
 * The first argument of `b.c.d.d.c.a` is a fixed group key. Each lambda needs its own key, so
 * copying a lambda must also change the key.
 */
internal val addIcon: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(-67784759, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        // Two-parameter lambdas check `changed and 3` rather than `0x11`, because there is no
        // scope argument to track.
        composer.m()
    } else {
        // The last argument 12 leaves the tint as a default. `newImovelIcon` passes 4 because it
        // supplies `ThemeTokens.iconTint()`.
        L.a(a.a(a_2.a()), "Novo Imóvel", null, 0L, composer, 48, 12)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val newImovelIcon: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(1773934801, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        // Same icon as `addIcon` but with an explicit tint. The two must be kept as separate
        // lambdas because their default masks differ.
        L.a(a.a(a_2.a()), "Novo Imóvel", null, ThemeTokens.iconTint(), composer, 48, 4)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val backButton: Function3<ag, b.c.d.k, Int, Unit> = b.c.d.d.c.a(187023150, false, { _: ag, composer: b.c.d.k, changed: Int ->
    if ((changed and 0x11) == 16 && composer.c()) {
        composer.m()
    } else {
        aA.a("← Voltar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
            0, 131070)
    }
}) as Function3<ag, b.c.d.k, Int, Unit>

internal val titleLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(725912944, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Título / Identificação", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 6, 0, 131070)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val addressLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(-1830271769, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Endereço", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
            0, 131070)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val areaLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(-1539198124, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Área (m²)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val valueLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(-1707367832, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Valor do Imóvel (R$)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 6, 0, 131070)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val descriptionLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(-1584463895, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Observações / Descrição", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val saveButton: Function3<ag, b.c.d.k, Int, Unit> = b.c.d.d.c.a(1106953249, false, { _: ag, composer: b.c.d.k, changed: Int ->
    if ((changed and 0x11) == 16 && composer.c()) {
        composer.m()
    } else {
        // The mask 131034 clears two more bits than the default 131070, the bits for the third and
        // sixth arguments. This tells `aA.a` that the color and weight passed here are real values
        // and not defaults to be filled in.
        aA.a("Salvar", null, j.c(), 0L, null, b.c.e.s.b.o.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            196998, 0, 131034)
    }
}) as Function3<ag, b.c.d.k, Int, Unit>

internal val deleteButton: Function3<ag, b.c.d.k, Int, Unit> = b.c.d.d.c.a(-285527773, false, { _: ag, composer: b.c.d.k, changed: Int ->
    if ((changed and 0x11) == 16 && composer.c()) {
        composer.m()
    } else {
        // Icon first, then a 4-unit spacer, then the label. The order inside this lambda is the
        // visual order within the button row. Reordering these calls moves the gap.
        L.a(h.a(a_2.a()), null, aj.c(j_2.b, d.c(16.0f)), 0L, composer, 432, 8)
        // The spacer width of 4 sits between the 16-unit icon and the text. Changing either size
        // shifts the label.
        k.a(aj.a(j_2.b, d.c(4.0f)), composer, 6)
        aA.a("Excluir", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
            131070)
    }
}) as Function3<ag, b.c.d.k, Int, Unit>

internal val deleteTextButton: Function3<ag, b.c.d.k, Int, Unit> = b.c.d.d.c.a(-1784926141, false, { _: ag, composer: b.c.d.k, changed: Int ->
    if ((changed and 0x11) == 16 && composer.c()) {
        composer.m()
    } else {
        // Same argument layout as the save button. The color, weight and masks must stay in step
        // with each other. If a default bit is left set for an argument that is passed, the passed
        // value is ignored.
        aA.a("Excluir", null, j.c(), 0L, null, b.c.e.s.b.o.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 196998, 0, 131034)
    }
}) as Function3<ag, b.c.d.k, Int, Unit>

internal val cancelButton: Function3<ag, b.c.d.k, Int, Unit> = b.c.d.d.c.a(-863399084, false, { _: ag, composer: b.c.d.k, changed: Int ->
    if ((changed and 0x11) == 16 && composer.c()) {
        composer.m()
    } else {
        aA.a("Cancelar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
            131070)
    }
}) as Function3<ag, b.c.d.k, Int, Unit>

internal val deleteTitle: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(1904723024, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        // The changed flags are 196614 here, not the 196998 used by the button labels. This lambda
        // takes no scope parameter, so the flag bits for that slot are absent.
        aA.a("Excluir imóvel", null, ThemeTokens.deleteColor(), 0L, null, b.c.e.s.b.o.f(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 196614, 0, 131034)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val deleteConfirmText: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(867606447, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        // The style is read from the composer before the call, so it follows the current theme on
        // each recomposition.
        val style = Q.b(composer, Q.b).f()
        // The mask 65530 also marks the style argument as supplied. The style read above must
        // therefore reach `aA.a`, or the text falls back to the default style.
        aA.a("Tem certeza? Negociações vinculadas perderão o imóvel referenciado.", null, ThemeTokens.textColor(),
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val createButton: Function3<ag, b.c.d.k, Int, Unit> = b.c.d.d.c.a(1649068148, false, { _: ag, composer: b.c.d.k, changed: Int ->
    if ((changed and 0x11) == 16 && composer.c()) {
        composer.m()
    } else {
        // Same argument layout as the save and delete text buttons. Only the label differs.
        aA.a("Criar", null, j.c(), 0L, null, b.c.e.s.b.o.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            196998, 0, 131034)
    }
}) as Function3<ag, b.c.d.k, Int, Unit>

internal val cancelDialogButton: Function3<ag, b.c.d.k, Int, Unit> = b.c.d.d.c.a(-1973303547, false, { _: ag, composer: b.c.d.k, changed: Int ->
    if ((changed and 0x11) == 16 && composer.c()) {
        composer.m()
    } else {
        aA.a("Cancelar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
            131070)
    }
}) as Function3<ag, b.c.d.k, Int, Unit>

internal val newImovelTitle: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(-1385698815, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Novo Imóvel", null, ThemeTokens.textColor(), 0L, null, b.c.e.s.b.o.f(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 196614, 0, 131034)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val titleFieldLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(111311184, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Título / Identificação", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 6, 0, 131070)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val addressFieldLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(-86730887, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        // This label marks the address as optional. The title label carries no such note.
        aA.a("Endereço (opcional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 6, 0, 131070)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val valueFieldLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(-974412564, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Valor R\$", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
            131070)
    }
}) as Function2<b.c.d.k, Int, Unit>

internal val areaFieldLabel: Function2<b.c.d.k, Int, Unit> = b.c.d.d.c.a(1403609941, false, { composer: b.c.d.k, changed: Int ->
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
    } else {
        aA.a("Área m²", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070)
    }
}) as Function2<b.c.d.k, Int, Unit>
