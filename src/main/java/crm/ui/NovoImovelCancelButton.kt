package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun NovoImovelCancelButton(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary),
    ) {
        // This button runs the onClick it is given and always shows the cancel label from
        // cancelDialogButton.
        cancelDialogButton()
    }
}
