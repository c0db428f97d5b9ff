package crm.auth

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.Q
import b.c.c.aA
import b.c.d.ac

// Label of the button that switches between sign-in and sign-up.
@Composable
internal fun crm.auth.LoginToggleText(signUpMode: ac<Boolean>) {
    // Text offers the opposite mode of the one currently selected by signUpMode.
    aA.a(
        text = if (isRememberMe(signUpMode)) "Já tem conta? Entrar" else "Ainda não tem conta? Criar",
        style = Q.b.h(),
    )
}
