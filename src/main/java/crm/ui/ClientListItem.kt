/*
 * Renders one row of a lazy client list: the invoke operator takes the lead at the given index and
 * derives a days-since-contact label, a status color and an optional owner name from it. It then
 * passes these to LeadRow along with a click callback that reports the lead through onSelect. The
 * list, the clock value and the selection are fixed constructor values, so a new instance is
 * needed for any of them to change.
 */
package crm.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import crm.model.Lead

class ClientListItem(
    private val leads: List<Lead>,
    private val nowMillis: Long,
    private val currentUserId: String,
    private val userNames: Map<String, String>,
    private val selectedLead: Lead?,
    private val onSelect: Function1<Lead?, Unit>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val lead: Lead = leads[index]
        // Integer division by the milliseconds in a day truncates, so a contact 36 hours ago gives
        // 1 and anything under 24 hours gives 0.
        val daysSince: Int = ((nowMillis - lead.lastContactMillis) / 86_400_000L).toInt()
        val daysLabel: String = if (daysSince == 0) "Atendido hoje" else if (daysSince == 1) "há 1 dia" else "há $daysSince dias"
        // Statuses in this list are not colored by days without contact
        val statusColor: Color = if (listOf("APPOINTMENT", "PROPOSAL", "SOLD", "ARCHIVED").contains(lead.status)) ThemeTokens.textSecondary else if (daysSince >= 14) ThemeTokens.danger else if (daysSince >= 7) Color(0xFFFB923C) else ThemeTokens.textSecondary
        // Leads of other team members show the owner's first name
        val ownerLabel: String? = if (!currentUserId.isEmpty() && lead.userId != currentUserId) {
            // Keeps only the text before the first space, and falls back to "Equipe" when the user
            // id has no entry or that text is blank.
            userNames[lead.userId]?.substringBefore(" ")?.takeIf { it.isNotBlank() } ?: "Equipe"
        }
        else null
        // The click lambda is remembered per onSelect and lead, so recompositions reuse it until
        // either changes.
        LeadRow(
            lead = lead, selected = lead.id == selectedLead?.id, daysLabel = daysLabel,
            color = statusColor, ownerLabel = ownerLabel, onClick = remember(onSelect, lead) { { onSelect(lead) } },
            containerColor = ThemeTokens.surface
        )
    }
}
