/*
 * Shows the body of the lead deletion dialog: a question quoting the lead's name and a warning
 * that its service and sales history will be permanently erased.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import crm.model.Lead

@Composable
internal fun DeleteLeadDialogContent(lead: Lead) {
    // Items sit 8 dp apart; the question uses the primary text color with h6, the warning the
    // secondary color with body2.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = "Tem certeza que deseja excluir \"${lead.name}\"?", color = ThemeTokens.textPrimary, style = MaterialTheme.typography.h6)
        Text(text = "Todo o histórico de atendimentos e vendas será apagado permanentemente.", color = ThemeTokens.textSecondary, style = MaterialTheme.typography.body2)
    }
}
