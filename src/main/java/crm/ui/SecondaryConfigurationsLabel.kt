package crm.ui

import b.c.b.c.aj
import b.c.c.L
import b.c.c.a.a_2
import b.c.d.ac
import b.c.e.j_2

/**
 * Same icon and color rule as ConfigurationsLabel, used at a second place in the screen; keep the
 * two in step.
 */
private class SecondaryConfigurationsLabel(private val expanded: ac<Boolean>) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(p1: b.c.d.k, p2: Int) {
        // Skips recomposition when no parameter changed and the composer allows skipping.
        if ((p2 and 3) == 2 && p1.c()) {
            p1.m()
        } else {
            if (b.c.d.m.a()) {
                // composition trace: crm.ui.CrmScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CrmScreen.kt:947)
            }
            val d1 = b.c.c.a.b.t.a(a_2.a())
            val j1: Long = if (isConfigVisible(expanded)) {
                CrmTheme.primaryColor()
            } else {
                CrmTheme.secondaryTextColor()
            }
            L.a(d1, "Configurações", aj.c(j_2.b, b.c.e.t.d.c(20.0f)), j1, p1, 432, 0)
            if (b.c.d.m.a()) {
            }
        }
    }
}
