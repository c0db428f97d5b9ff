/*
 * Shows a cancel button that calls onDismiss only while no link has been sent and no request is
 * running, so after that the confirm button is the only way to close.
 */
package crm.auth

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import crm.ui.ThemeTokens

@Composable
fun ResetPasswordDismissButton(
    onDismiss: () -> Unit,
    sent: MutableState<Boolean>,
    loading: MutableState<Boolean>
) {
    if (!sent.value && !loading.value) {
        TextButton(
            onClick = onDismiss,
            colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
        ) { LoginScreenComposables.cancelButtonLambda(this) }
    }
}
