/*
 * Lays out one lead as a padded row: a weighted column holds the lead's name and, when present,
 * its formatted phone number, followed by a pill-shaped status badge. LeadCardContent supplies the
 * status style, and LeadStatusLabel uses it to render the badge text from the lead's status looked
 * up in statusLabels().
 */
package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.model.Lead

@Composable
fun LeadCardContent(lead: Lead, statusStyle: ThemeTokens.StatusStyle) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take the width left over after the badge, which keeps
        // the badge at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = lead.name,
                color = ThemeTokens.textPrimary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
            // Blank or whitespace-only numbers skip the second line entirely instead of showing an
            // empty caption.
            if (!lead.phoneNumber.isBlank()) {
                Text(
                    text = formatPhone(lead.phoneNumber),
                    color = ThemeTokens.textSecondary,
                    style = MaterialTheme.typography.caption
                )
            }
        }
        Surface(
            shape = ThemeTokens.pillShape,
            color = statusStyle.background
        ) {
            // A new LeadStatusLabel is built on each composition and invoked at once, drawing its
            // text inside this pill.
            LeadStatusLabel(lead, statusStyle)()
        }
    }
}

class LeadStatusLabel(
    private val lead: Lead,
    private val statusStyle: ThemeTokens.StatusStyle
) {
    @Composable
    operator fun invoke() {
        // Falls back to the raw status when no label is mapped for it
        val statusText = statusLabels()[lead.status] ?: lead.status
        Text(
            text = statusText,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            color = statusStyle.text,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption
        )
    }
}
