package crm.ui

import b.c.b.c.aj
import b.c.b.d.c
import b.c.d.k
import b.c.e.j_2
import b.c.e.t.d

/**
 * Adds a fixed 16 dp gap inside a column scope.
 */
object SpacerLambda : (c, k, Int) -> Unit {
    override fun invoke(scope: c, composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0x11) == 16 && composer.c()) {
            composer.m()
        } else {
            b.c.b.c.k.a(aj.b(j_2.b, d.c(16.0f)), composer, 6)
        }
    }
}
