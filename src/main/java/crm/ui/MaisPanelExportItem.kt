package crm.ui

import b.c.c.a.a_2
import b.c.c.y
import b.c.d.aW
import b.c.d.ac
import b.c.d.d_2
import b.c.e.g_2
import b.c.e.j_2

/**
 * Import and export entries; the export title reads "Exportado!" once an export has been
 * triggered.
 */
internal fun MaisPanelExportItem(
    onImport: () -> Unit,
    onExport: () -> Unit,
    exported: ac<Boolean>,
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
    if (composer.b()) {
        composer.a(nodeFactory)
    } else {
        composer.o()
    }
    aW.a(composer, measurePolicy, b.c.e.l.g.a.d())
    aW.a(composer, localMap, b.c.e.l.g.a.c())
    val setCompositeKeyHash = b.c.e.l.g.a.e()
    if (composer.b() || composer.r() != compositeKeyHash) {
        composer.a(Integer.valueOf(compositeKeyHash))
        composer.a(Integer.valueOf(compositeKeyHash), setCompositeKeyHash)
    }
    aW.a(composer, materializedModifier, b.c.e.l.g.a.b())
    MaisPanelItem(
        b.c.c.a.b.j.a(a_2.a()),
        "Importar clientes (CSV)",
        "Traga sua carteira de outro sistema",
        onImport,
        composer,
        432
    )
    y.a(null, CrmColors.dividerColor(), 0.0f, 0.0f, composer, 0, 13)
    val icon = b.c.c.a.b.k.a(a_2.a())
    val title = if (exported.a) "Exportado!" else "Exportar clientes (CSV)"
    val subtitle = "Backup ou relatório em planilha"
    // The export handler is rebuilt only when onExport changes, so the cached handler never calls
    // an old callback.
    composer.b(1704640793)
    val invalid = composer.b(onExport)
    var onClick = composer.r()
    if (invalid || onClick === b.c.d.k.a.a()) {
        val created: Any = { onExportClicked(onExport, exported) }
        composer.a(created)
        onClick = created
    }
    composer.h()
    MaisPanelItem(icon, title, subtitle, onClick as () -> Unit, composer, 384)
    composer.p()
}

/**
 * The flag is set after onExport returns, so if onExport throws, the title does not change;
 * nothing shown here resets it.
 */
private fun onExportClicked(onExport: () -> Unit, exported: ac<Boolean>) {
    onExport()
    exported.a = true
}
