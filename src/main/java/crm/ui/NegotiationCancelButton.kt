/*
 * Shows the form's cancel action as a muted text button that calls onDismiss, and disables it
 * while the shared saving flag is true so it cannot be pressed during a save.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun NegotiationCancelButton(
    onDismiss: () -> Unit,
    savingState: MutableState<Boolean>,
) {
    TextButton(
        onClick = onDismiss,
        enabled = !savingState.value,
        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textMuted),
    ) {
        Text("Cancelar")
    }
}
