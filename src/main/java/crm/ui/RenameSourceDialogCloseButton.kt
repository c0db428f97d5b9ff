/*
 * A text button labeled "Fechar" in the muted text color that calls onClose when clicked. It keeps
 * no state of its own.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun RenameSourceDialogCloseButton(onClose: () -> Unit) {
    return TextButton(
        onClick = onClose,
        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textMuted)
    ) {
        Text("Fechar")
    }
}
