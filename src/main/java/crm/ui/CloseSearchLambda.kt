package crm.ui

import b.c.c.L
import b.c.c.a.a_2
import b.c.c.a.b.b_2
import b.c.d.k

object CloseSearchLambda : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            // The vector is built on every composition that is not skipped, then passed to the
            // icon call.
            val icon = b_2.a(a_2.a())
            // The content description is read aloud by accessibility services, so keep it when
            // changing the icon.
            L.a(icon, "Fechar busca", null, ThemeTokens.getColor(), composer, 48, 4)
        }
    }
}
