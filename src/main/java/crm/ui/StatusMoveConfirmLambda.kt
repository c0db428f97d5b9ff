/*
 * Shows a composable warning text for moving customers from one status into another.
 */
package crm.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class StatusMoveConfirmLambda(private val statusName: String) {
    @Composable
    operator fun invoke() {
        // The target statusName appears inside quotes, and the text uses the theme's primary
        // colour with the Material bodyMedium style.
        Text(
            text = "Os clientes que estão neste status serão movidos para \"$statusName\". Essa ação não pode ser desfeita.",
            color = ThemeTokens.textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
