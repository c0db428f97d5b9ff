package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.b.c.aj
import b.c.c.aA
import b.c.c.ab
import b.c.e.j
import b.c.e.s.b.o
import b.c.e.t.d

@Composable
private fun crm.ui.ImportLabelContent(
    limit: Int?,
    rows: List<Map<String, String>>,
    importing: Boolean
) {
    // A null limit means no cap, so 250 rows with limit 100 shows 100, and 40 rows with limit 100
    // shows 40.
    val importCount = minOf(rows.size, limit ?: rows.size)
    // While importing, the spinner replaces the label text.
    if (importing) {
        ab.a(
            modifier = aj.c(j.b, d.c(18f)),
            strokeWidth = d.c(2f),
            color = b.c.e.g.j.c()
        )
    } else {
        aA.a(
            "Importar $importCount cliente(s)",
            color = b.c.e.g.j.c(),
            fontWeight = o.e()
        )
    }
}
