package crm.ui

import b.c.c.y
import b.c.d.k

/**
 * Composable content with no parameters of its own; it only draws an icon whose image comes from
 * ThemeTokens.getIcon().
 */
object CrmScreenLambda11 : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            y.a(null, ThemeTokens.getIcon(), 0.0f, 0.0f, composer, 0, 13)
        }
    }
}
