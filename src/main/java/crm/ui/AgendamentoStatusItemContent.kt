package crm.ui

/**
 * Renders one status button's label; the receiver scope is unused and only the selected flag
 * changes the text.
 */
internal class AgendamentoStatusItemContent(
    private val label: String,
    private val selected: Boolean
) : Function3<b.c.b.c.ag, b.c.d.k, Int, Unit> {

    override fun invoke(p1: b.c.b.c.ag, p2: b.c.d.k, p3: Int) {
        // When no input changed and the composer can skip, the previous output is kept instead of
        // redrawing the text.
        if ((p3 and 0x11) == 16 && p2.c()) {
            p2.m()
        } else {
            // the selected status is drawn with the heavier font weight
            val fontWeight = if (selected) b.c.e.s.b.o.f() else b.c.e.s.b.o.e()
            b.c.c.aA.a(label, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131038)
        }
    }
}
