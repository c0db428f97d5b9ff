package crm.ui

import b.c.c.Q
import b.c.c.aA
import b.c.d.k

object SearchPlaceholderLambda : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            // The style is read from the current theme, so the placeholder follows theme changes
            // without a rebuild.
            aA.a("Buscar clientes, im\u00f3veis, #cadastro...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, Q.b(composer, Q.b).f(), composer, 6, 0, 65534)
        }
    }
}
