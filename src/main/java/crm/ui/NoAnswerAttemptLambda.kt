/*
 * Records an unanswered contact attempt for the currently selected lead as a "TENTATIVA" history
 * entry. Without snooze it only refreshes that lead's history list. With snooze it also moves the
 * lead's next contact due time to the start of tomorrow in the system time zone, saves the lead
 * and reloads all CRM state through loadCrmData. A failure in the insert or the lead update
 * propagates to the caller and stops the later steps.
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
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlin.coroutines.cancellation.CancellationException

internal class NoAnswerAttemptLambda(private val client: SupabaseClient, private val historyRepository: InteractionHistoryRepository, private val leadRepository: LeadRepository, private val leadState: MutableState<Lead?>, private val errorState: MutableState<String>, private val planRepository: PlanRepository, private val propertyRepository: PropertyRepository, private val teamRepository: TeamRepository, private val salesRepository: SalesRepository, private val negotiationRepository: NegotiationRepository, private val leadsState: MutableState<List<Lead>>, private val userId: String, private val reminderLeads: MutableState<List<Lead>>, private val dueLeads: MutableState<List<Lead>>, private val plan: MutableState<String>, private val properties: MutableState<List<Property>>, private val team: MutableState<Team?>, private val teamMembers: MutableState<List<TeamMember>>, private val history: MutableState<List<InteractionHistory>>, private val sales: MutableState<List<Sale>>, private val negotiations: MutableState<List<Negotiation>>) {
    public final suspend fun invoke(snooze: Boolean) {
        // Nothing is recorded when currentLead yields null for the selected lead state.
        val lead: Lead = currentLead(leadState) ?: return
        // With no signed-in user, the entry is saved with an empty user id.
        val createdBy: String = client.auth.currentUserOrNull()?.id ?: ""
        val content: String = if (snooze) "Tentativa de contato — sem resposta (lembrete adiado para amanhã)" else "Tentativa de contato — sem resposta"
        historyRepository.insertHistory(leadId = lead.id, userId = createdBy, timestamp = Clock.System.now().toEpochMilliseconds(), notes = content, type = "TENTATIVA")
        // Without snooze the lead record is left unchanged, so its due time and interval stay as
        // they were.
        if (snooze.not()) {
            // A failed reload keeps the history already shown instead of throwing, since the
            // insert above already succeeded; cancellation is passed on.
            val h: List<InteractionHistory> = try { historyRepository.getHistoryByLeadId(lead.id) } catch (e: CancellationException) { throw e } catch (e: Throwable) { history.value }
            history.value = h
            return
        }
        // Snoozing moves the next action to the start of tomorrow
        val tz: TimeZone = TimeZone.Companion.currentSystemDefault()
        // This is midnight of the next calendar day in the system zone, converted to epoch millis;
        // a call at 23:50 local time gives a due time ten minutes later.
        val snoozeUntil: Long = kotlinx.datetime.Clock.System.todayIn(timeZone = tz).plus(value = 1, unit = DateTimeUnit.Companion.DAY).atStartOfDayIn(timeZone = tz).toEpochMilliseconds()
        // Only the due time changes; reminderIntervalDays keeps its stored value.
        val updated: Lead = lead.copy(nextContactDueMillis = snoozeUntil)
        leadRepository.updateLead(lead = updated)
        // The reload runs only after the update has returned, so the reloaded state is read after
        // the new due time was saved.
        loadCrmData(errorState, leadRepository, planRepository, propertyRepository, teamRepository, leadState, historyRepository, salesRepository, negotiationRepository, leadsState, userId, reminderLeads, dueLeads, plan, properties, team, teamMembers, history, sales, negotiations)
    }
}
