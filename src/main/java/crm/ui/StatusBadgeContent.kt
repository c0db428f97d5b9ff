/*
 * Draws the inner row of a status badge: the status's display label in the style's text colour,
 * then a close icon when an action callback is given. The callback is only checked for null here
 * and never invoked, so tap handling must sit on a parent.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun StatusBadgeContent(
    status: String,
    style: ThemeTokens.StatusStyle,
    onAction: ((String) -> Unit)?
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // statusLabels() maps keys to display text. A status with no entry shows its raw key, so
        // an unknown status still renders something.
        Text(
            text = statusLabels()[status] ?: status,
            color = style.text,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.caption
        )
        // The icon only shows when the badge can be changed
        if (onAction != null) {
            // contentDescription is null, so accessibility services skip the icon, and the icon
            // has no click handler of its own.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = style.text
            )
        }
    }
}
