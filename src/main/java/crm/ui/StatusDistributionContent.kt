/*
 * Renders a "distribution by status" panel that counts the leads for each status in
 * LeadStatus.statusNames order. For every status with at least one lead it draws a row with a
 * colored dot, a label, a horizontal proportion bar and the count. Each bar's length is that
 * status's count divided by the caller-supplied total. Leads whose status is absent from
 * statusNames appear in no row. Because leads.value is read during composition, the panel
 * recomposes when that state changes.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.model.Lead

/**
 * The total is the shared denominator for every bar, while leads is only read here and never
 * written.
 */
@Composable
private fun statusDistributionContent(
    total: Int,
    leads: MutableState<List<Lead>>
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Text(
            "DISTRIBUIÇÃO POR STATUS",
            style = MaterialTheme.typography.bodySmall,
            color = ThemeTokens.textPrimary,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.8.sp
        )

        Spacer(Modifier.height(12.dp))

        // Looping over statusNames rather than over the leads fixes the row order, and each status
        // makes its own full pass over the list.
        LeadStatus.statusNames.forEach { status ->
            val count = leads.value.count { it.status == status }
            // A status with zero matching leads gets no row at all.
            if (count > 0) {
                // A status missing from statusStyles falls back to the default style, so its dot
                // and bar still get a color.
                val statusStyle = ThemeTokens.statusStyles[status] ?: ThemeTokens.defaultStatusStyle
                // For example, a count of 5 with a total of 20 gives 0.25, so the inner bar fills
                // a quarter of the track.
                val fraction = count.toFloat() / total

                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(statusStyle.background, CircleShape)
                    )

                    Spacer(Modifier.width(8.dp))

                    // The fixed 120dp single-line label keeps every bar starting at the same x,
                    // and an unmapped status shows its raw string.
                    Text(
                        LeadStatus.statusLabels[status] ?: status,
                        style = MaterialTheme.typography.bodySmall,
                        color = ThemeTokens.textSecondary,
                        maxLines = 1,
                        modifier = Modifier.width(120.dp)
                    )

                    // The weight lets the grey track take whatever width the dot, label and count
                    // leave over.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(6.dp)
                            .clip(ThemeTokens.pillShape)
                            .background(ThemeTokens.border)
                    ) {
                        // The fill uses the status color at 70% alpha, so it reads lighter than
                        // the solid dot.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(fraction)
                                .clip(ThemeTokens.pillShape)
                                .background(statusStyle.background.copy(alpha = 0.7f))
                        )
                    }

                    Spacer(Modifier.width(8.dp))

                    // The fixed 24dp width keeps the counts in one column even when digit counts
                    // differ.
                    Text(
                        count.toString(),
                        style = MaterialTheme.typography.bodySmall,
                        color = ThemeTokens.textPrimary,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.width(24.dp)
                    )
                }
            }
        }
    }
}
