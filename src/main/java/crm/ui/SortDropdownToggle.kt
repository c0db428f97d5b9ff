package crm.ui

import b.c.c.L
import b.c.c.a.a_2
import b.c.d.ac
import b.c.e.g.v
import b.c.e.j_2

/**
 * Both the arrow rotation and the click handler read and write the same shared flag.
 */
private class SortDropdownToggle(
    private val flag: ac<Boolean>,
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(composer: b.c.d.k, changed: Int) {
        if (changed and 3 != 2 || !composer.c()) {
            L.a(
                b.c.c.a.b.c.a(a_2.b_2.a),
                null,
                b.c.b.n.a(
                    // rotates the arrow while the menu is open
                    b.c.e.g.u.a(
                        j_2.b,
                        fun v.() {
                            // Rotates the arrow half a turn while the menu is open, so it points
                            // the other way.
                            l(if (isMenuOpen(flag)) 180.0f else 0.0f)
                        }
                    ),
                    false,
                    null,
                    null,
                    { setMenuOpen(flag, !isMenuOpen(flag)) },
                    7
                ),
                0L,
                composer,
                48,
                8
            )
        } else {
            composer.m()
        }
    }
}
