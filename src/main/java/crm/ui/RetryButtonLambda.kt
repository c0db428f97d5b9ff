package crm.ui

import b.c.b.c.ag
import b.c.c.Q
import b.c.c.aA
import b.c.d.k
import b.c.e.s.b.o

/**
 * Retry button label using the theme's style; its color is left to that style rather than set
 * here.
 */
object RetryButtonLambda : (ag, k, Int) -> Unit {
    override fun invoke(scope: ag, composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0x11) == 16 && composer.c()) {
            composer.m()
        } else {
            val style = Q.b(composer, Q.b).h()
            aA.a("Tentar de novo", null, 0L, 0L, null, o.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 196614, 0, 65502)
        }
    }
}
