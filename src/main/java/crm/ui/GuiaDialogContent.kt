package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Accordion of topics from dialogOptions. The selected index is shared state owned by the caller,
 * and -1 means no topic is open, so at most one body shows at a time.
 */
@Composable
private fun GuiaDialogContent(selected: MutableState<Int>) {
    // The height cap plus vertical scroll keep a long topic list from outgrowing the dialog;
    // without the cap the scroll would never engage.
    Column(
        modifier = Modifier
            .heightIn(max = 380.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = "Toque em um tópico para expandir:",
            color = CrmTheme.textSecondary,
            style = MaterialTheme.typography.caption,
        )
        Spacer(Modifier.height(2.dp))
        for ((index, entry) in dialogOptions.withIndex()) {
            val (title, body) = entry
            // Expanded is derived from the shared index rather than held per row, so opening one
            // topic closes the previously open one.
            val expanded = (selected.value == index)
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    // -1 collapses the currently open topic
                    .clickable { selected.value = if (expanded) -1 else index },
                shape = CrmTheme.cardShape,
                color = if (expanded) CrmTheme.accent.copy(alpha = 0.08f) else CrmTheme.cardBackground,
                border = BorderStroke(
                    1.dp,
                    if (expanded) CrmTheme.accent.copy(alpha = 0.3f) else CrmTheme.border,
                ),
                elevation = 0.dp,
            ) {
                Column(Modifier.padding(12.dp)) {
                    Text(title)
                    // The body is only composed while expanded; collapsed rows show the title
                    // alone.
                    if (expanded) Text(body)
                }
            }
        }
    }
}
