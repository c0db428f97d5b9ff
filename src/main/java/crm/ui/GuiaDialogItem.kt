/*
 * Renders one collapsible entry of a guide: a title row with an arrow, plus the body text only
 * when expanded is true. The item holds no state and has no click handling of its own, so the
 * caller owns the expanded flag and must toggle it. The expanded flag drives three things
 * together: the title switches to the accent colour, the arrow flips, and the body appears.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun GuiaDialogItem(
    expanded: Boolean,
    title: String,
    text: String
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The header row shows the `title` parameter, and the `text` parameter appears only as
            // the expanded body. Weight 1f lets the header wrap instead of pushing the arrow off
            // the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = if (expanded) ThemeTokens.accent() else ThemeTokens.textPrimary(),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.body2
            )
            // The arrow is decorative and has no content description. Rotating it 180 degrees in
            // the graphics layer points it up when expanded without changing the layout.
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .graphicsLayer { rotationZ = if (expanded) 180f else 0f },
                tint = ThemeTokens.textMuted()
            )
        }
        // Collapsed items skip both the spacer and the body, so their height is just the title row
        // plus 10dp of padding above and below.
        if (expanded) {
            Spacer(Modifier.height(6.dp))
            Text(
                text = text,
                color = ThemeTokens.textSecondary(),
                style = MaterialTheme.typography.caption
            )
        }
    }
}
