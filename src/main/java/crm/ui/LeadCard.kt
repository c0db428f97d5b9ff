/*
 * Renders one lead as a horizontal row. The name, an optional registration number and an optional
 * phone line stack in a column on the left, and a status chip sits at the right edge. The caller
 * resolves the style from the lead's status. This row only passes the style through to the chip
 * and never uses it for the text.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.model.Lead

@Composable
internal fun LeadCard(style: ThemeTokens.StatusStyle, lead: Lead) {
    Row(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column whatever width is left after the chip is measured, so a long
        // name is squeezed beside the chip rather than pushing it out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = lead.name,
                    color = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle1
                )
                // The registration number is shown as "#" followed by its value, and only when it
                // is non-null.
                lead.registrationNumber?.let {
                    Text(text = "#$it", color = ThemeTokens.textMuted, style = MaterialTheme.typography.body2)
                }
            }
            // A blank phone number, including a whitespace-only one, skips the line entirely, so
            // formatPhone is never called on it.
            if (lead.phoneNumber.isNotBlank()) {
                Text(
                    text = lead.phoneNumber.formatPhone(),
                    color = ThemeTokens.textSecondary,
                    style = MaterialTheme.typography.body2
                )
            }
        }
        LeadStatusChip(lead = lead, style = style)
    }
}
