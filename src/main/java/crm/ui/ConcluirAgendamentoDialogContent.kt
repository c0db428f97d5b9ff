package crm.ui

import b.c.b.c.aj
import b.c.c.Q
import b.c.c.aA
import b.c.d.aW
import b.c.d.d_2
import b.c.e.g_2
import b.c.e.j_2

/**
 * Composable body for the result-picker dialog: a caption, a spacer, then one outlined button per
 * entry in items, in list order. Each Triple is (tipo passed to onSelect, label shown, border/text
 * color).
 */
private class ConcluirAgendamentoDialogContent(
    private val items: List<Triple<String, String, b.c.e.g.j>>,
    private val onSelect: (String) -> Unit
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(
        p1: b.c.d.k,
        p2: Int
    ) {
        // Low two bits equal to 2 means no parameter changed; if the composer also allows
        // skipping, the whole body is skipped.
        if ((p2 and 3) == 2 && p1.c()) {
            p1.m()
        } else {
            if (b.c.d.m.a()) {
                // composition trace: crm.ui.ConcluirAgendamentoDialog.<anonymous> (CrmScreen.kt:3782)
            }
            // Children of the column are separated by 8 dp.
            val spacing =
                b.c.b.c.a.a(
                    b.c.e.t.d.c(8.0f)
                )
            val modifier = j_2.b
            // column layout node: measure policy, local values, modifier
            val measurePolicy = b.c.b.c.n.a(spacing, b.c.e.a.a_2.l(), p1, 6)
            val compositeKeyHash = b.c.a.c.b(p1, 0)
            val localMap = p1.s()
            val materialized = g_2.a(p1, modifier)
            val factory = b.c.e.l.g.a.a()
            // Building a layout node requires the expected applier type; anything else fails here
            // before the node is created.
            if (p1.a() !is d_2) {
                b.c.a.c.d()
            }
            p1.n()
            if (p1.b()) {
                p1.a(factory)
            } else {
                p1.o()
            }
            aW.a(p1, measurePolicy, b.c.e.l.g.a.d())
            aW.a(p1, localMap, b.c.e.l.g.a.c())
            val setCompositeKeyHash = b.c.e.l.g.a.e()
            // The key hash is written when the node is new or the stored value differs, so it
            // stays in step with this position in the tree.
            if (p1.b() || p1.r() != compositeKeyHash) {
                p1.a(compositeKeyHash as Any)
                p1.a(compositeKeyHash, setCompositeKeyHash)
            }
            aW.a(p1, materialized, b.c.e.l.g.a.b())
            val labelStyle = Q.b(p1, Q.b).f()
            aA.a(
                "Selecione o resultado do agendamento:",
                null,
                CrmTheme.secondaryTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                p1,
                6,
                0,
                65530
            )
            b.c.b.c.k.a(
                aj.b(j_2.b, b.c.e.t.d.c(4.0f)),
                p1,
                6
            )
            // Group wrapping the loop; the matching end is the first call after the loop, so the
            // start and end calls must stay paired.
            p1.b(-1789328100)
            for (item in items) {
                val (tipo, label, color) = item
                val colorValue = color.a()
                p1.b(646659360)
                // The click lambda is rebuilt only if onSelect or this item's tipo changed;
                // otherwise the remembered one is reused, keeping the button's argument stable.
                val changed = p1.b(onSelect) or p1.b(tipo)
                val remembered = p1.r()
                val onClick: () -> Unit
                if (!changed && remembered !== b.c.d.k.a.a()) {
                    // reuse remembered lambda
                    onClick = remembered as () -> Unit
                } else {
                    onClick = { onSelect(tipo) }
                    p1.a(onClick as Any)
                }
                p1.h()
                // Full-width, 44 dp tall buttons.
                val j1 =
                    aj.b(
                        aj.a(
                            j_2.b,
                            0.0f,
                            1
                        ),
                        b.c.e.t.d.c(44.0f)
                    )
                val buttonShape = CrmTheme.buttonShape()
                // 1 dp border in the item color at half alpha.
                val border = b.c.a.c.a(
                    b.c.e.t.d.c(1.0f),
                    b.c.e.g.j.a(colorValue, 0.5f, 0.0f, 0.0f, 0.0f, 14)
                )
                b.c.c.m.b(
                    onClick,
                    j1,
                    false,
                    null,
                    null,
                    buttonShape,
                    border,
                    b.c.c.k.a(0L, colorValue, 0L, p1, b.c.c.k.b shl 9, 5),
                    null,
                    b.c.d.d.c.a(2029789234, true, ConcluirAgendamentoOptionLabel(label), p1, 54),
                    p1,
                    805306416,
                    284
                )
            }
            p1.h()
            p1.p()
            if (b.c.d.m.a()) {
            }
        }
    }
}
