package crm.auth

import b.c.b.c.ag
import b.c.c.Q
import b.c.c.aA
import b.c.d.d.c
import b.c.d.k
import b.c.e.s.b.o
import crm.ui.LeadStatusColors

/**
 * Composable lambdas of the login screen, created once and shared.
 */
@Suppress("UNCHECKED_CAST")
internal object LoginScreenComposables {

    /**
     * Composable showing the "E-mail" text.
     */
    val emailLabelLambda: Function2<k, Int, Unit> = c.a(-1481448110, false, { composer: k, changed: Int ->
        if ((changed and 3) == 2 && composer.c()) {
            // Skips the body when the two low bits of changed equal 2 and the composer allows
            // skipping; otherwise the label is emitted again.
            composer.m()
        } else {
            // The 131070 mask marks every optional parameter after the text as defaulted, so only
            // the string and composer are taken from this call.
            aA.a("E-mail", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }) as Function2<k, Int, Unit>

    /**
     * Composable showing the "Senha" text.
     */
    val passwordLabelLambda: Function2<k, Int, Unit> = c.a(681020667, false, { composer: k, changed: Int ->
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            aA.a("Senha", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }) as Function2<k, Int, Unit>

    /**
     * Scoped composable for the forgot password text, styled from the theme typography.
     */
    val forgotPasswordLambda: Function3<ag, k, Int, Unit> = c.a(1338137436, false, { _: ag, composer: k, changed: Int ->
        if ((changed and 0x11) == 16 && composer.c()) {
            // Scoped lambdas check bits 0x11 against 16 because the extra scope parameter widens
            // the changed flags compared with the two-argument lambdas.
            composer.m()
        } else {
            // Style comes from the theme typography read through the composer, and 65534 leaves
            // that style argument undefaulted, unlike 131070 elsewhere.
            aA.a("Esqueci minha senha", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                Q.b(composer, Q.b).h(), composer, 6, 0, 65534)
        }
    }) as Function3<ag, k, Int, Unit>

    /**
     * Scoped composable for the cancel text of the recover password modal.
     */
    val cancelButtonLambda: Function3<ag, k, Int, Unit> = c.a(1627529395, false, { _: ag, composer: k, changed: Int ->
        if ((changed and 0x11) == 16 && composer.c()) {
            composer.m()
        } else {
            aA.a("Cancelar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }) as Function3<ag, k, Int, Unit>

    /**
     * Composable for the recover password text, colored and with a font weight.
     */
    val recoverPasswordLambda: Function2<k, Int, Unit> = c.a(1661277418, false, { composer: k, changed: Int ->
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            // The font weight is fetched at each run rather than once, and is passed as the sixth
            // argument.
            val fontWeight = o.f()
            // Color and weight are supplied, so 196614 and 131034 differ from the plain labels' 6
            // and 131070 to mark those two as given.
            aA.a("Recuperar senha", null, LeadStatusColors.getColdLeadColor(), 0L, null, fontWeight, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034)
        }
    }) as Function2<k, Int, Unit>

    /**
     * Composable showing the "E-mail" text in the recover password modal.
     */
    val emailFieldLambda: Function2<k, Int, Unit> = c.a(537773077, false, { composer: k, changed: Int ->
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            aA.a("E-mail", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
    }) as Function2<k, Int, Unit>
}
