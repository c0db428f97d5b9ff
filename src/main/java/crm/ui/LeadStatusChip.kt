/*
 * Draws a pill-shaped status badge. Its background and text colors come from the style passed in,
 * and its label text is looked up in LeadStatus.statusLabels by the lead's status.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.model.Lead

/**
 * Status badge of a lead; falls back to the raw status when no label is known.
 */
@Composable
internal fun LeadStatusChip(lead: Lead, style: ThemeTokens.StatusStyle) {
    Surface(shape = ThemeTokens.pillShape, color = style.background) {
        // The padding is on the Text inside the Surface, so the pill background extends 8dp beyond
        // the label on each side and 3dp above and below it.
        Text(
            text = LeadStatus.statusLabels[lead.status] ?: lead.status,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            color = style.text,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body2,
        )
    }
}
