/*
 * Offers a Cancelar text button that calls onDismiss, and renders nothing while the shared
 * deleting flag is true, so no cancel button is available during the delete request.
 */
package crm.ui

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DeleteAccountCancelButton(
    private val onDismiss: Function0<Unit>,
    private val deleting: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The deleting flag is set and cleared by DeleteAccountConfirmButton.
        if (!deleting.value) {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
            ) {
                Text("Cancelar")
            }
        }
    }
}
