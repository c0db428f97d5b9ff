/*
 * Renders the lead at a lazy-list index as an agenda row, binding the row's click, confirm and
 * date-change events to that lead before passing them to the constructor callbacks.
 */
package crm.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import crm.model.Lead

class AgendaLeadItem(
    private val items: List<Lead>,
    private val onSelect: (Lead) -> Unit,
    private val onConfirm: suspend (Lead, String) -> Unit,
    private val onDateChange: suspend (Lead) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val lead = items[index]
        AgendaLeadRow(
            lead = lead,
            onClick = LeadClickAction(onSelect, lead),
            onConfirm = { note ->
                onConfirm(lead, note)
            },
            onDateChange = {
                onDateChange(lead)
            },
        )
    }
}
