/*
 * Records an attendance entry for the selected lead and schedules its next follow-up. invoke
 * writes an "ATENDIMENTO" history row and takes a day count from daysForStatus for the lead's
 * current status. It stores the contact time, that count and the resulting due instant on the
 * lead, then reloads all screen data through loadCrmData. The lead's status itself is left
 * unchanged. Steps run in order, so an exception from an earlier write skips the later ones.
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

/**
 * Each field is named after the loadCrmData parameter it is passed to, so the reload forwards them
 * name for name even where a name differs from its type. For example, appointmentRepository holds
 * a PropertyRepository.
 */
internal class AttendanceStart(
    private val supabase: SupabaseClient,
    private val interactionRepository: InteractionHistoryRepository,
    private val leadRepository: LeadRepository,
    private val leadState: MutableState<Lead?>,
    private val statusState: MutableState<String>,
    private val propertyRepository: PlanRepository,
    private val appointmentRepository: PropertyRepository,
    private val saleRepository: TeamRepository,
    private val negotiationRepository: SalesRepository,
    private val teamRepository: NegotiationRepository,
    private val leadsState: MutableState<List<Lead>>,
    private val status: String,
    private val pendingLeads: MutableState<List<Lead>>,
    private val filteredLeads: MutableState<List<Lead>>,
    private val statusUpdates: MutableState<String>,
    private val propertiesState: MutableState<List<Property>>,
    private val teamState: MutableState<Team?>,
    private val teamMembersState: MutableState<List<TeamMember>>,
    private val historyState: MutableState<List<InteractionHistory>>,
    private val salesState: MutableState<List<Sale>>,
    private val negotiationsState: MutableState<List<Negotiation>>
) {
    /**
     * description is stored only as the history note; the lead record is not given this text.
     */
    suspend operator fun invoke(description: String) {
        // Throws IllegalStateException before any write when no lead is selected.
        val lead = checkNotNull(currentLead(leadState)) { "Lead não selecionado" }
        // Empty when no user session exists; the row is still written.
        val userId = supabase.auth.currentUserOrNull()?.id.orEmpty()
        // The same instant feeds the history timestamp, lastContactMillis and the base of the
        // next-contact computation, so all three agree to the millisecond.
        val now = Clock.System.now()
        // The zone is needed because days are added on the local calendar rather than as fixed
        // 24-hour blocks.
        val timeZone = TimeZone.currentSystemDefault()

        interactionRepository.insertHistory(
            leadId = lead.id,
            userId = userId,
            timestamp = now.toEpochMilliseconds(),
            notes = description,
            type = "ATENDIMENTO",
        )

        // Next contact is scheduled a status-dependent number of days ahead
        val nextDays = daysForStatus(lead.status)
        // Adds calendar days in the device zone and keeps the local time of day. With nextDays = 3
        // and a contact at 10:00 local, the due instant is 10:00 local three days later. That is
        // 71 or 73 hours away if a daylight-saving change falls in between.
        val nextContactAt = now.plus(nextDays, DateTimeUnit.DAY, timeZone).toEpochMilliseconds()
        // On the lead, lastContactMillis is overwritten with the contact time, reminderIntervalDays stores the day
        // count and nextContactDueMillis stores the next-contact instant.
        leadRepository.updateLead(
            lead.copy(
                lastContactMillis = now.toEpochMilliseconds(),
                reminderIntervalDays = nextDays,
                nextContactDueMillis = nextContactAt,
            ),
        )
        // Follows both writes so the lead lists and history show the new entry and due date.
        loadCrmData(
            statusState = statusState,
            leadRepository = leadRepository,
            propertyRepository = propertyRepository,
            appointmentRepository = appointmentRepository,
            saleRepository = saleRepository,
            leadState = leadState,
            interactionRepository = interactionRepository,
            negotiationRepository = negotiationRepository,
            teamRepository = teamRepository,
            leadsState = leadsState,
            status = status,
            pendingLeads = pendingLeads,
            filteredLeads = filteredLeads,
            statusUpdates = statusUpdates,
            propertiesState = propertiesState,
            teamState = teamState,
            teamMembersState = teamMembersState,
            historyState = historyState,
            salesState = salesState,
            negotiationsState = negotiationsState,
        )
    }
}
