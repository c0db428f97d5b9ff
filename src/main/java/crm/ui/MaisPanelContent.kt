package crm.ui

import b.c.c.a.a_2
import b.c.c.y
import b.c.d.aW
import b.c.d.d_2
import b.c.e.g_2
import b.c.e.j_2

/**
 * Menu panel with four entries separated by dividers; each entry calls its own callback.
 */
internal fun MaisPanelContent(
    onAppointments: () -> Unit,
    onFinance: () -> Unit,
    onTeam: () -> Unit,
    onSettings: () -> Unit,
    composer: b.c.d.k,
    changed: Int
) {
    // Skips the body when the inputs are unchanged and skipping is allowed.
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
        return
    }
    val columnModifier = j_2.b
    val arrangement = b.c.b.c.a.b()
    val measurePolicy = b.c.b.c.n.a(arrangement, b.c.e.a.a_2.l(), composer, 0)
    val compositeKeyHash = b.c.a.c.b(composer, 0)
    val localMap = composer.s()
    val materializedModifier = g_2.a(composer, columnModifier)
    val nodeFactory = b.c.e.l.g.a.a()
    // Emitting the column requires a matching applier.
    if (composer.a() !is d_2) {
        b.c.a.c.d()
    }
    composer.n()
    // Creates a node on first insert, otherwise reuses the existing one.
    if (composer.b()) {
        composer.a(nodeFactory)
    } else {
        composer.o()
    }
    aW.a(composer, measurePolicy, b.c.e.l.g.a.d())
    aW.a(composer, localMap, b.c.e.l.g.a.c())
    val setCompositeKeyHash = b.c.e.l.g.a.e()
    // Stores the key hash only when inserting or when it has changed.
    if (composer.b() || composer.r() != compositeKeyHash) {
        composer.a(Integer.valueOf(compositeKeyHash))
        composer.a(Integer.valueOf(compositeKeyHash), setCompositeKeyHash)
    }
    aW.a(composer, materializedModifier, b.c.e.l.g.a.b())
    MaisPanelItem(
        b.c.c.a.b.v.a(a_2.a()),
        "Atendimentos de Hoje",
        "Clientes atendidos no dia",
        onAppointments,
        composer,
        432
    )
    // Dividers go only between entries, so there are three for four entries.
    y.a(null, CrmColors.dividerColor(), 0.0f, 0.0f, composer, 0, 13)
    MaisPanelItem(
        b.c.c.a.b.d.a(a_2.a()),
        "Financeiro",
        "Metas, comissões e vendas",
        onFinance,
        composer,
        432
    )
    y.a(null, CrmColors.dividerColor(), 0.0f, 0.0f, composer, 0, 13)
    MaisPanelItem(
        b.c.c.a.b.l.a(a_2.a()),
        "Equipe",
        "Imobiliária: carteira compartilhada e relatórios",
        onTeam,
        composer,
        432
    )
    y.a(null, CrmColors.dividerColor(), 0.0f, 0.0f, composer, 0, 13)
    MaisPanelItem(
        b.c.c.a.b.t.a(a_2.a()),
        "Configurações",
        "Intervalos, tema, conta",
        onSettings,
        composer,
        432
    )
    composer.p()
}
