/*
 * Renders a padded column of three stacked texts for a summary card: the caption-styled title in
 * the secondary theme color, then the value as large semibold text in the caller-supplied color,
 * then a muted caption label.
 */
package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun FinSummaryCardContent(
    title: String,
    value: String,
    color: Color,
    label: String
) {
    // The 20dp padding applies on all sides, so the card around this content supplies no inner
    // spacing of its own.
    Column(modifier = Modifier.padding(20.dp)) {
        Text(
            text = title,
            style = MaterialTheme.typography.caption,
            color = ThemeTokens.textSecondary()
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = value,
            style = MaterialTheme.typography.h5,
            fontWeight = FontWeight.SemiBold,
            color = color
        )
        // The gap under the value (2dp) is much smaller than the gap above it (8dp), so the label
        // sits closer to the value than the title does.
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.caption,
            color = ThemeTokens.textMuted()
        )
    }
}
