package crm.ui

import b.c.b.c.ag
import b.c.c.aA
import b.c.d.k
import b.c.e.g.j
import b.c.e.s.b.o

/**
 * Button label: the scope parameter is not read, only passed through by the caller's layout.
 */
object CloseButtonLabelLambda : (ag, k, Int) -> Unit {
    override fun invoke(scope: ag, composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0x11) == 16 && composer.c()) {
            composer.m()
        } else {
            val color = j.c()
            // The changed flags passed here tell the text call that the literal and weight
            // arguments are static.
            aA.a("Fechar", null, color, 0L, null, o.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196998, 0, 131034)
        }
    }
}
