/*
 * Renders one status choice as a small coloured dot next to its label. It is used as the content
 * of each dropdown item.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun StatusBadgeItem(
    style: ThemeTokens.StatusStyle,
    key: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Coloured dot for the status
        Box(
            Modifier
                .size(8.dp)
                .background(style.text, CircleShape)
        )
        Spacer(Modifier.width(8.dp))
        // The label falls back to the key when statusLabels() has no entry. It uses the shared
        // primary text colour, so only the dot carries the status colour.
        Text(
            text = statusLabels()[key] ?: key,
            color = ThemeTokens.textPrimary
        )
    }
}
