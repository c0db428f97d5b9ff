package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object FinancialPanelKt {
    val commissionLabel: @Composable () -> Unit = { Text("Meta de Comissão (R$)") }
    /**
     * Button contents take a RowScope receiver, so they can only be invoked inside that scope; the
     * plain labels here need none.
     */
    val saveButton: @Composable RowScope.() -> Unit = { Text("Salvar", color = Color.White, fontWeight = FontWeight.Medium) }
    val clearButton: @Composable RowScope.() -> Unit = { Text("Limpar", color = ThemeTokens.textMuted(), style = MaterialTheme.typography.caption) }
    val searchButton: @Composable () -> Unit = { Text("Buscar venda") }
    val saleSearchPlaceholder: @Composable () -> Unit = { Text("Ex: Q241 ou nome do cliente", style = MaterialTheme.typography.body2) }
}
