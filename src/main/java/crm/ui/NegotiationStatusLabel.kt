/*
 * Shows a negotiation's status as small semibold text in the colour the caller passes, translating
 * the status through negotiationStatusLabels.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.model.Negotiation

@Composable
fun NegotiationStatusLabel(negotiation: Negotiation, color: Color) {
    // Falls back to the raw status when no label is mapped
    val label = negotiationStatusLabels()[negotiation.status] ?: negotiation.status
    // The explicit 10.sp overrides only the size from labelSmall and keeps that style's other
    // values.
    Text(
        label,
        style = MaterialTheme.typography.labelSmall,
        color = color,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
    )
}
