/*
 * Lays out one team member's card: an avatar and name header, then a row of three metrics, then
 * pills counting the member's leads per status. The caller supplies the leads, counts and
 * commission, and this code only displays them. Only an owner viewing another member's card sees a
 * remove icon, and clicking it passes that member's userId to onSelect.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.formatCurrency
import crm.model.Lead
import crm.model.TeamMember

@Composable
fun TeamMembersContent(
    member: TeamMember,
    isOwnerView: Boolean,
    currentUserId: String,
    canRemove: Boolean,
    onSelect: (String) -> Unit,
    leads: List<Lead>,
    activeCount: Int,
    soldCount: Int,
    commission: Double
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // A blank name shows "?" in the avatar, while the title below falls back to "Corretor"
            // instead.
            MemberAvatar(member.displayName.ifBlank { "?" }, 34.dp)
            Column(Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Appends " (você)" when the card belongs to the viewing user.
                    Text(
                        text = member.displayName.ifBlank { "Corretor" } + (if (member.userId == currentUserId) " (você)" else ""),
                        color = ThemeTokens.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.subtitle1
                    )
                    // Only the exact role string "OWNER" shows the "gestor" tag.
                    if (member.role == "OWNER") {
                        Text(
                            text = "gestor",
                            color = ThemeTokens.accent,
                            fontSize = 10.sp,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
                // Pluralises by count: 1 gives "1 cliente", while 0 or 2 give "0 clientes" or "2
                // clientes".
                Text(
                    text = "${leads.size} cliente${if (leads.size != 1) "s" else ""} na carteira",
                    color = ThemeTokens.textSecondary,
                    style = MaterialTheme.typography.caption
                )
            }
            // An owner's own card never gets the button, and canRemove only disables it without
            // hiding it.
            if (isOwnerView && member.userId != currentUserId) {
                IconButton(onClick = { onSelect(member.userId) }, modifier = Modifier.size(30.dp), enabled = canRemove) {
                    EquipePanelLambdas.removeFromTeam()
                }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            showMetric("Ativos", activeCount.toString(), ThemeTokens.accent, Modifier.weight(1f))
            showMetric("Vendidos", soldCount.toString(), Color(0xFF34D399), Modifier.weight(1f))
            // Weight 1.4 against 1 for each count means commission takes 1.4/3.4, about 41%, of
            // the width left after spacing.
            showMetric("Comissão mês", formatCurrency(commission), Color(0xFFF59E0B), Modifier.weight(1.4f))
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Pills follow the default status order, and leads whose status is not among the
            // defaults are never counted.
            for (statusKey in LeadStatus.defaultStatuses.map { it.code }) {
                val count = leads.count { it.status == statusKey }
                // Statuses with no leads get no pill, and a status without a style entry uses the
                // default style.
                if (count > 0) {
                    val style = ThemeTokens.statusStyles[statusKey] ?: ThemeTokens.defaultStatusStyle
                    Surface(shape = ThemeTokens.pillShape, color = style.background) {
                        MemberStatusCountLabel(count, statusKey, style)
                    }
                }
            }
        }
    }
}
