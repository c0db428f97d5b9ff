/*
 * Draws a section heading: a caption-sized label followed, 8 dp later, by a pill holding the
 * section's count. SectionHeader lays out the row and picks the pill and count colors, then hands
 * the count and chosen color to SectionHeaderLabel, which renders the number as semibold caption
 * text inside the pill.
 */
package crm.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Usable as a plain composable lambda; calling the instance, as SectionHeader does with the
 * trailing (), draws the count.
 */
private class SectionHeaderLabel(
    private val count: Int?,
    private val color: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // The padding sets the pill's size around the number, 8 dp on each side and 2 dp above
            // and below.
            Text(
                count.toString(),
                Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.caption
            )
    }
}

/**
 * Section title in capitals with its count in a pill beside it; [countBackground] fills the pill
 * (white count) instead of the neutral one.
 */
@Composable
internal fun SectionHeader(label: String, count: Int, color: Color = ThemeTokens.textMuted, countBackground: Color? = null) {
    Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = color, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.caption)
        Spacer(Modifier.width(8.dp))
        Surface(shape = ThemeTokens.pillShape, color = countBackground ?: ThemeTokens.surfaceVariant) {
            SectionHeaderLabel(count, if (countBackground != null) Color.White else ThemeTokens.textSecondary)()
        }
    }
}
