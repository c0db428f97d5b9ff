package crm.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Dialog text lambda (irreversible warning).
 * Original: CrmScreen.kt line 3574
 * Signature: () -> Unit
 */
val IrreversibleWarningText: @Composable () -> Unit = {
    Text(
        "Esta ação não pode ser desfeita.",
        color = ThemeTokens.textPrimary,
        style = MaterialTheme.typography.caption
    )
}
