/*
 * Reschedules a lead's reminder from a free-text day count. It first writes a "LEMBRETE" history
 * entry quoting the text as typed, then extracts the text's digits as a number. It sets the next
 * contact due time to that many calendar days after the lead's last contact, saves the lead and
 * reloads all CRM state. recordFollowUp and parseDays are the helpers for the first two steps.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Negotiation
import crm.model.Property
import crm.model.Sale
import crm.model.Team
import crm.model.TeamMember
import crm.repository.InteractionHistoryRepository
import crm.repository.LeadRepository
import crm.repository.NegotiationRepository
import crm.repository.TeamRepository
import crm.repository.PlanRepository
import crm.repository.PropertyRepository
import crm.repository.SalesRepository
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

internal class ReminderRescheduleLambda(private val leadRepository: LeadRepository, private val client: SupabaseClient, private val historyRepository: InteractionHistoryRepository, private val errorState: MutableState<String>, private val planRepository: PlanRepository, private val propertyRepository: PropertyRepository, private val teamRepository: TeamRepository, private val leadState: MutableState<Lead?>, private val salesRepository: SalesRepository, private val negotiationRepository: NegotiationRepository, private val leadsState: MutableState<List<Lead>>, private val userId: String, private val reminderLeads: MutableState<List<Lead>>, private val dueLeads: MutableState<List<Lead>>, private val plan: MutableState<String>, private val properties: MutableState<List<Property>>, private val team: MutableState<Team?>, private val teamMembers: MutableState<List<TeamMember>>, private val history: MutableState<List<InteractionHistory>>, private val sales: MutableState<List<Sale>>, private val negotiations: MutableState<List<Negotiation>>) {
    public final suspend operator fun invoke(it: Lead, days: String) {
        // The entry is written before parsing, so it is recorded even when the text holds no
        // digits and the interval becomes 0.
        recordFollowUp(client = client, repository = historyRepository, lead = it, days = days)
        // All digits are joined regardless of what separates them: "15 dias" gives 15, "1-2" gives
        // 12, and text with no digits or too many digits to fit an Int gives 0.
        val daysInt: Int = parseDays(days = days)
        // Next action is counted from the last contact
        val nextAction: Long = it.lastContact.plus(daysInt, DateTimeUnit.DAY, TimeZone.currentSystemDefault()).toEpochMilliseconds()
        // The parsed number goes into reminderIntervalDays.
        val updated: Lead = it.copy(reminderIntervalDays = daysInt, nextContactDueMillis = nextAction)
        // With 0 days the due time equals the last contact itself. The save completes before
        // loadCrmData runs, so the reload happens after the new values are stored.
        leadRepository.updateLead(lead = updated)
        loadCrmData(errorState, leadRepository, planRepository, propertyRepository, teamRepository, leadState, historyRepository, salesRepository, negotiationRepository, leadsState, userId, reminderLeads, dueLeads, plan, properties, team, teamMembers, history, sales, negotiations)
    }
}

/** History entry for a reminder moved by [days] days. */
internal suspend fun recordFollowUp(client: SupabaseClient, repository: InteractionHistoryRepository, lead: Lead, days: String) {
    // A missing user gives an empty user id; a days value of "3" produces the note "Lembrete
    // reagendado: 3 dia(s)".
    repository.insertHistory(
        leadId = lead.id,
        userId = client.auth.currentUserOrNull()?.id.orEmpty(),
        timestamp = Clock.System.now().toEpochMilliseconds(),
        notes = "Lembrete reagendado: $days dia(s)",
        type = "LEMBRETE",
    )
}

/** The digits of [days] as a number; 0 when there are none. */
internal fun parseDays(days: String): Int = days.filter { it.isDigit() }.toIntOrNull() ?: 0
