/*
 * Draws the text from a (text, colour) pair in that colour as small semibold caption text with
 * padding. It paints no background itself; HistoryEntry supplies the tinted pill Surface around
 * it.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.Pair

@Composable
internal fun HistoryEntryLabel(outcomeLabel: Pair<String, Color>) {
    Text(
        text = outcomeLabel.first,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = outcomeLabel.second,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.caption,
    )
}
