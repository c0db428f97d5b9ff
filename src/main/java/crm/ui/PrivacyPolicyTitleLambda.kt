package crm.ui

import b.c.c.aA
import b.c.d.k
import b.c.e.s.b.o

/**
 * Heading for the privacy policy dialog, styled the same way as the usage guide title.
 */
object PrivacyPolicyTitleLambda : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            val fontWeight = o.f()
            aA.a("Pol\u00edtica de Privacidade", null, ThemeTokens.getColor(), 0L, null, fontWeight, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034)
        }
    }
}
