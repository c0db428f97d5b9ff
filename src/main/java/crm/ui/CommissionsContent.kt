/*
 * Shows a one-row commissions summary for a year. The left column stacks a caption with the year
 * from `time` above `totalCommission` rendered through `formatCurrency`. A sale count is pinned to
 * the right. Nothing is computed here: the caller supplies the total, and the count is read from
 * the shared sales state.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import crm.formatCurrency
import crm.model.Sale
import kotlinx.datetime.LocalDateTime

/**
 * Reads `sales.value` during composition, so any new list assigned to that state recomposes this
 * row and refreshes the count. `time` only contributes its year.
 */
@Composable
fun CommissionsContent(
    time: kotlinx.datetime.LocalDateTime,
    totalCommission: Double,
    sales: MutableState<List<Sale>>
) {
    Row(
        modifier = Modifier.padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the caption and amount take the width left over after the sale count is
        // measured, which keeps the count at the right edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "Comissões do Ano ${time.year}",
                color = ThemeTokens.textPrimary(),
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The total is shown exactly as passed in; an empty sales list still shows whatever
            // amount the caller gives.
            Text(
                text = formatCurrency(totalCommission),
                color = Color(0xFF34D399),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
        }

        // The count is the list size with no singular form, so one sale reads "1 vendas".
        Text(
            text = "${sales.value.size} vendas",
            color = ThemeTokens.textMuted(),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
