/*
 * Renders one reminder row in a lazy list by looking up a lead by position and passing it to
 * LeadRow. The row shows a due-date caption in a fixed red and colours from reminderRowColor. It
 * also shows a status label that depends on the lead's contact notes.
 */
package crm.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import crm.model.Lead

@Composable
fun LazyItemScope.ReminderListItem(
    leads: List<Lead>,
    selectedLead: Lead?,
    onLeadClick: (Lead) -> Unit,
    index: Int,
) {
    val realIndex = index
    // The index must be within the bounds of leads, or the list lookup throws.
    val lead = leads[realIndex]
    // Selection is decided by matching ids, so a null selectedLead means no row is selected.
    val isSelected = lead.id == selectedLead?.id
    // The status is AGENDA in the accent colour when nextContactNotes has non-blank text, and
    // RETORNO in orange otherwise. The click lambda is remembered per callback and lead.
    LeadRow(
        lead = lead,
        isSelected = isSelected,
        agendaText = "Vence: ${formatDate(lead.nextContactDue)}",
        agendaColor = Color(0xFFB91C1C),
        onClick = remember(onLeadClick, lead) { { onLeadClick(lead) } },
        colors = reminderRowColor(lead, isSelected),
        statusLabel = if (lead.nextContactNotes.isNotBlank()) "AGENDA" else "RETORNO",
        statusColor = if (lead.nextContactNotes.isNotBlank()) ThemeTokens.accent() else Color(0xFFFB923C),
    )
}
