/*
 * Renders a small caption with a member count for one lead status, in the text color of the given
 * status style.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun MemberStatusCountLabel(count: Int, status: String, style: ThemeTokens.StatusStyle) {
    // Keeps only the first space-separated word of the status label; if the status has no label,
    // the raw status is shown, so a count of 3 with an unknown "x" reads "3 x".
    Text(
        "$count ${LeadStatus.statusLabels[status]?.split(" ")?.first() ?: status}",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = style.text,
        fontSize = 9.sp,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.caption,
    )
}
