package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Delete sale dialog title lambda.
 * Original: CrmScreen.kt line 3694
 * Signature: () -> Unit
 */
val DeleteSaleDialogTitle: @Composable () -> Unit = {
    Text(
        "Excluir venda",
        color = ThemeTokens.danger,
        fontWeight = FontWeight.Bold
    )
}
