/*
 * Draws the body of the password-reset dialog from the same sent, email and error states the
 * buttons use. Before sending, it shows instructions, an email field and any error. After sending,
 * it only confirms where the link went. Each edit of the field stores the text and clears the
 * error through updateEmail.
 */
package crm.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import crm.ui.ThemeTokens

@Composable
fun ResetPasswordFormContent(
    sent: MutableState<Boolean>,
    email: MutableState<String>,
    error: MutableState<String>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The field is hidden here, so email no longer changes. The address is shown as typed,
        // without the trim applied when sending.
        if (sent.value) {
            Text(
                text = "Enviamos um link de recuperação para ${email.value}.\n\n" +
                    "Abra o e-mail e siga as instruções para criar uma nova senha.",
                color = ThemeTokens.textSecondary,
                style = MaterialTheme.typography.body1
            )
        } else {
            Text(
                text = "Informe o e-mail da sua conta. Você receberá um link para criar uma nova senha.",
                color = ThemeTokens.textSecondary,
                style = MaterialTheme.typography.body1
            )
            OutlinedTextField(
                value = email.value,
                onValueChange = { updateEmail(email, error, it) },
                modifier = Modifier.fillMaxWidth(),
                label = LoginScreenComposables.emailFieldLambda,
                singleLine = true,
                shape = ThemeTokens.controlShape,
                colors = ThemeTokens.fieldColors()
            )
            // An empty string means no error. The confirm button sets the text, and any keystroke
            // clears it.
            if (error.value.isNotEmpty()) {
                Text(text = error.value, color = ThemeTokens.danger, style = MaterialTheme.typography.body2)
            }
        }
    }
}

/**
 * Clearing the error on every change hides a stale message as soon as the address is edited.
 */
private fun updateEmail(email: MutableState<String>, error: MutableState<String>, v: String) {
    email.value = v
    error.value = ""
}
