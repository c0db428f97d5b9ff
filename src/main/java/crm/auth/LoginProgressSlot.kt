package crm.auth

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.b.c.aj
import b.c.c.aA
import b.c.c.ab
import b.c.d.ac
import b.c.e.g.j
import b.c.e.j_2
import b.c.e.s.b.o
import b.c.e.t.d

// Content of the submit button: a progress indicator while loading, otherwise the action label.
@Composable
internal fun ag.LoginButtonContent(isLoading: ac<Boolean>, signUpMode: ac<Boolean>) {
    // While loading, the label is replaced by a 20-unit progress indicator with stroke width 2.
    if (getLoadingFlag(isLoading)) {
        ab.a(
            aj.c(j_2.b, d.c(20f)),
            j.c(),
            d.c(2f)
        )
    } else {
        // The label follows the same signUpMode flag that chooses sign-up or sign-in on submit.
        aA.a(
            text = if (isRememberMe(signUpMode)) "Criar Conta" else "Entrar",
            color = j.c(),
            fontWeight = o.e(),
        )
    }
}
