package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Dialog title lambda.
 * Original: CrmScreen.kt line 3573
 * Signature: () -> Unit
 */
val DeleteNegotiationDialogTitle: @Composable () -> Unit = {
    Text(
        "Excluir negociação?",
        color = ThemeTokens.danger,
        fontWeight = FontWeight.Bold
    )
}
