package crm.auth

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Label of the button that switches between sign-in and sign-up.
@Composable
internal fun LoginToggleText(signUpMode: MutableState<Boolean>) {
    // Text offers the opposite mode of the one currently selected by signUpMode.
    Text(
        text = if (signUpMode.value) "Já tem conta? Entrar" else "Ainda não tem conta? Criar",
        style = MaterialTheme.typography.caption,
    )
}
