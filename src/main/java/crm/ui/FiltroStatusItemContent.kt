/*
 * Draws one status filter entry as a small colored dot followed by the status label, both
 * vertically centered in a row.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.FiltroStatusItemContent(style: ThemeTokens.StatusStyle, status: String) {
    // Shows the mapped label when one exists, otherwise the raw status key itself.
    val label = LeadStatus.statusLabels[status] ?: status
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Colored dot marking the status
        Box(Modifier.size(8.dp).background(style.text, CircleShape))
        // Keeps an 8dp gap between the dot and the label.
        Spacer(Modifier.width(8.dp))
        // The label color comes from the theme rather than the status style, so only the dot
        // carries the status color.
        Text(label, color = ThemeTokens.textPrimary(), style = MaterialTheme.typography.body2)
    }
}
