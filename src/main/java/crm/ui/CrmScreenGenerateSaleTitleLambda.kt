/*
 * Renders a dialog-style title, Gerar Venda, in semibold, coloured by whatever
 * ThemeTokens.textPrimary() returns.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

internal object CrmScreenGenerateSaleTitleLambda {
    val instance: @Composable () -> Unit = {
        Text("Gerar Venda", color = ThemeTokens.textPrimary(), fontWeight = FontWeight.SemiBold)
    }
}
