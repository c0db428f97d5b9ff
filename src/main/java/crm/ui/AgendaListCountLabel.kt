/*
 * Renders how many leads an agenda group holds as a small semibold caption, drawn in the group's
 * accent color.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun AgendaListCountLabel(agenda: AgendaGroup): Unit {
    // The count is the list size, so an empty group still shows "0" rather than hiding the label.
    val count = agenda.leads.size
    val countString = count.toString()
    val style = MaterialTheme.typography.caption
    val modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
    Text(
        text = countString,
        modifier = modifier,
        color = agenda.accent,
        fontWeight = FontWeight.SemiBold,
        style = style
    )
}
