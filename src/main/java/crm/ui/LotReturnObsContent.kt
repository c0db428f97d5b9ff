package crm.ui

import b.c.b.c.aj
import b.c.c.Q
import b.c.c.Y
import b.c.c.aA
import b.c.d.aW
import b.c.d.ac
import b.c.d.d_2
import b.c.e.g_2
import b.c.e.j_2

/**
 * Dialog body: a hint line, a text field for the observation and an error line shown only when
 * needed.
 */
internal fun LotReturnObsContent(
    observationText: ac<String>,
    saving: ac<Boolean>,
    errorMessage: ac<String>,
    composer: b.c.d.k,
    changed: Int
) {
    // Skips the body when the inputs are unchanged and skipping is allowed.
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
        return
    }
    val arrangement = b.c.b.c.a.a(b.c.e.t.d.c(10.0f))
    val columnModifier = j_2.b
    val measurePolicy = b.c.b.c.n.a(arrangement, b.c.e.a.a_2.l(), composer, 6)
    val compositeKeyHash = b.c.a.c.b(composer, 0)
    val localMap = composer.s()
    val materializedModifier = g_2.a(composer, columnModifier)
    val nodeFactory = b.c.e.l.g.a.a()
    // The column node can only be emitted into a matching applier; any other applier fails here.
    if (composer.a() !is d_2) {
        b.c.a.c.d()
    }
    composer.n()
    // Inserting creates a new node; otherwise the existing node is reused and only its changed
    // properties are updated.
    if (composer.b()) {
        composer.a(nodeFactory)
    } else {
        composer.o()
    }
    aW.a(composer, measurePolicy, b.c.e.l.g.a.d())
    aW.a(composer, localMap, b.c.e.l.g.a.c())
    val setCompositeKeyHash = b.c.e.l.g.a.e()
    // The key hash is written again only on insert or when it differs from the stored value.
    if (composer.b() || composer.r() != compositeKeyHash) {
        composer.a(Integer.valueOf(compositeKeyHash))
        composer.a(Integer.valueOf(compositeKeyHash), setCompositeKeyHash)
    }
    aW.a(composer, materializedModifier, b.c.e.l.g.a.b())
    aA.a(
        "Registre as observações sobre o tipo de retorno de lote deste cliente.", null,
        CrmColors.lotReturnObsSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        Q.b(composer, Q.b).f(), composer, 6, 0, 65530
    )
    val text = observationText.a
    val fieldModifier = aj.a(aj.a(j_2.b, 0.0f, 1), b.c.e.t.d.c(80.0f), 0.0f, 2)
    val shape = CrmColors.lotReturnObsColor()
    val fieldColors = crm.FieldStyles.outlinedColors(composer, 0)
    val enabled = !saving.a
    composer.b(1764197808)
    var onValueChange = composer.r()
    // Created once and kept, because the state holders it captures stay the same object across
    // recompositions.
    if (onValueChange === b.c.d.k.a.a()) {
        val created: Any = { value: String -> onObservationsChanged(observationText, errorMessage, value) }
        composer.a(created)
        onValueChange = created
    }
    composer.h()
    Y.a(
        text, onValueChange as (String) -> Unit, fieldModifier, enabled, false, null,
        CrmScreenLambdas.lotReturnObsFieldLabel(), null, null, null, false, null, null, null, false, 5, 0,
        null, shape, fieldColors, composer, 1573296, 196608, 229296
    )
    composer.b(1764211532)
    // Shown only when non-empty; typing clears the error through onObservationsChanged.
    if (errorMessage.a.length > 0) {
        aA.a(
            errorMessage.a, null, CrmColors.lotReturnObsError(), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, Q.b(composer, Q.b).h(), composer, 0, 0, 65530
        )
    }
    composer.h()
    composer.p()
}

// Keeps at most 500 characters and clears the previous error.
private fun onObservationsChanged(observationText: ac<String>, errorMessage: ac<String>, text: String) {
    // Text longer than 500 characters is truncated instead of rejected, so a paste of 520 keeps
    // the first 500.
    observationText.a = text.take(500)
    errorMessage.a = ""
}
