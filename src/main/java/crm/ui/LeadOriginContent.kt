/*
 * Draws a horizontal bar chart of where leads came from, one row per origin entry in the order
 * given. Each row shows the name, a track with a filled bar scaled to the first entry's count, the
 * raw count, and that count's share of all leads as a whole percentage. Bar colors come from
 * `barColors` by row position. An empty list shows a placeholder message instead of rows.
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
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import crm.ContactForm

@Composable
fun LeadOriginContent(
    leadOrigins: List<Map.Entry<String, Int>>,
    barColors: List<Color>
) {
    // The theme colors are read once and reused by every row below.
    val textColor = ThemeTokens.textPrimary()
    val mutedColor = ThemeTokens.textMuted()

    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Text(
            text = "ORIGEM DOS LEADS",
            color = mutedColor,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.8.sp,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(12.dp))

        if (leadOrigins.isEmpty()) {
            Text(
                text = "Nenhum lead cadastrado",
                color = mutedColor,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            // The first entry's count is taken as the scale maximum, so the list is expected to
            // arrive with the largest origin first. The floor of 1 keeps the width division
            // defined when that count is 0.
            val max = kotlin.math.max(leadOrigins.first().value, 1)
            // Also floored at 1, so the percent division below cannot divide by zero when every
            // count is 0.
            val totalLeads = leadOrigins.sumOf { it.value }.coerceAtLeast(1)

            val colors = barColors

            // Each entry is destructured into its key and value. For counts 8, 4, 2: max is 8 and
            // the total is 14. The second row's bar fills half the track, and its percent is
            // 4*100/14 ≈ 28.6, shown as "29%".
            leadOrigins.forEachIndexed { index, (name, count) ->
                val percent = ContactForm.format("%.0f%%", count * 100f / totalLeads)
                // The colors repeat by row position: with three colors, the fourth origin reuses
                // the first color.
                val color = colors[index % colors.size]

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = name,
                        modifier = Modifier.width(130.dp),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Track with a bar sized relative to the largest origin
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(8.dp)
                            .clip(ThemeTokens.pillShape())
                            .background(ThemeTokens.border())
                    ) {
                        // The fill's width fraction is count/max, so the first origin fills the
                        // whole track and the others are proportional. Clipping the inner box too
                        // keeps its rounded ends when it is shorter than the track.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(count.toFloat() / max)
                                .clip(ThemeTokens.pillShape())
                                .background(color.copy(alpha = 0.75f))
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The count and percent columns have fixed widths, so the values line up
                    // across rows no matter how long each name is.
                    Text(
                        text = count.toString(),
                        modifier = Modifier.width(24.dp),
                        color = ThemeTokens.accent(),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = percent,
                        modifier = Modifier.width(36.dp),
                        color = mutedColor,
                        fontSize = 10.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
