/*
 * Renders the main button of the password-reset dialog and runs its two-stage action: until a link
 * is sent, a click requests a reset email from Supabase; after that, a click closes the dialog.
 * All state lives in MutableState holders that the caller owns and shares with the form and the
 * dismiss button, so writes made here redraw those too. submitResetRequest validates the address,
 * sets loading, and launches the request on the caller's scope, which resets the flag when the
 * request ends.
 */
package crm.auth

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.ui.ThemeTokens
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ResetPasswordConfirmButton(
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    client: SupabaseClient,
    loading: MutableState<Boolean>,
    sent: MutableState<Boolean>,
    email: MutableState<String>,
    error: MutableState<String>
) {
    // Disabled while loading, so a second request cannot start before the coroutine clears the
    // flag.
    Button(
        onClick = { submitResetRequest(onDismiss, scope, sent, email, error, loading, client) },
        enabled = !loading.value,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = ThemeTokens.controlShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
    ) { ResetPasswordButtonContent(loading, sent) }
}

@Composable
private fun ResetPasswordButtonContent(loading: MutableState<Boolean>, sent: MutableState<Boolean>) {
    if (loading.value) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
    } else {
        Text(
            if (sent.value) "Fechar" else "Enviar link",
            color = Color.White,
            fontWeight = FontWeight.SemiBold
        )
    }
}

private fun submitResetRequest(
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    sent: MutableState<Boolean>,
    email: MutableState<String>,
    error: MutableState<String>,
    loading: MutableState<Boolean>,
    client: SupabaseClient
) {
    // Once a link has been sent, the same button acts as close and makes no new request.
    if (sent.value) {
        onDismiss()
        return
    }
    val e = email.value.trim()
    // The trimmed text is both validated and sent. A failed check only sets the message and leaves
    // loading untouched.
    if (!EMAIL_PATTERN.matches(e)) {
        error.value = "E-mail inválido."
        return
    }
    loading.value = true
    scope.launch {
        // runCatching turns any thrown failure into a message via translateAuthError. Loading is
        // reset after either outcome, which re-enables the button.
        runCatching { client.auth.resetPasswordForEmail(e) }
            .onSuccess { sent.value = true }
            .onFailure { error.value = translateAuthError(it.message) }
        loading.value = false
    }
}
