/*
 * Renders a WaTemplate's label as one compact caption inside a row, limited to a single line so
 * long labels never wrap.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.AttemptNoteContent(provider: WaTemplate) {
    Text(
        text = provider.label,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        style = MaterialTheme.typography.caption
    )
}
