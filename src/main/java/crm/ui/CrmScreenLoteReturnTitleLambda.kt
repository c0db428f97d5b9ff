/*
 * Renders the semibold title Retorno de Lote, coloured by ThemeTokens.textPrimary().
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

internal object CrmScreenLoteReturnTitleLambda {
    val instance: @Composable () -> Unit = {
        Text("Retorno de Lote", color = ThemeTokens.textPrimary(), fontWeight = FontWeight.SemiBold)
    }
}
