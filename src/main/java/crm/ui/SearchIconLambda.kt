package crm.ui

import b.c.b.c.aj
import b.c.c.L
import b.c.c.a.a_2
import b.c.c.a.b.f
import b.c.d.k
import b.c.e.j_2
import b.c.e.t.d

object SearchIconLambda : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            // Icon size is fixed at 14 dp and it has no content description, so accessibility
            // services skip it.
            L.a(f.a(a_2.a()), null, aj.c(j_2.b, d.c(14.0f)), 0L, composer, 432, 8)
        }
    }
}
