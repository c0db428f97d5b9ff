/*
 * Books an appointment for the lead currently held in leadState. invoke first works out the lead,
 * the signed-in user and the appointment instant. It then writes a history row, rewrites the lead,
 * and finally calls loadCrmData with every injected repository and Compose state so the screen
 * shows both writes. The steps run in sequence, so an exception from an earlier write skips the
 * later ones, and the reload runs only after both writes succeed.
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
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/**
 * Use case that books an appointment for the selected lead. The repository parameter names do not
 * match their types. The reload below passes each one to the loadCrmData parameter that takes
 * that type.
 */
internal class AppointmentSchedule(
    private val supabase: SupabaseClient,
    private val appointmentRepository: InteractionHistoryRepository,
    private val leadRepository: LeadRepository,
    private val leadState: MutableState<Lead?>,
    private val statusState: MutableState<String>,
    private val propertyRepository: PlanRepository,
    private val saleRepository: PropertyRepository,
    private val negotiationRepository: TeamRepository,
    private val teamRepository: SalesRepository,
    private val interactionRepository: NegotiationRepository,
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
     * Must be called from a coroutine. appointmentTitle becomes both the history note and the
     * lead's nextContactNotes. Only the calendar date of the appointment is used, never a time of
     * day.
     */
    suspend operator fun invoke(
        appointmentTitle: String,
        date: LocalDate
    ) {
        // With no lead selected, this throws IllegalStateException with the given message before
        // anything is written.
        val lead = checkNotNull(currentLead(leadState)) { "Lead não selecionado" }
        // Without a signed-in user, the id falls back to an empty string instead of throwing, and
        // the history row is still inserted.
        val userId = supabase.auth.currentUserOrNull()?.id.orEmpty()
        // Read once, so the history timestamp is the moment of booking, kept apart from the
        // appointment instant.
        val now = Clock.System.now()
        // This is the first instant of the chosen date in the device time zone. For a device at
        // UTC-3 it is 03:00 UTC on that date, and on a daylight-saving day it may not be local
        // midnight.
        val appointmentTimestamp =
            date.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()

        // The history entry uses the interaction type "AGENDAMENTO" and stores the appointment
        // instant as scheduledDate.
        appointmentRepository.insertHistory(
            leadId = lead.id,
            userId = userId,
            timestamp = now.toEpochMilliseconds(),
            notes = appointmentTitle,
            type = "AGENDAMENTO",
            scheduledDate = appointmentTimestamp,
        )
        // The lead is tagged with "APPOINTMENT" in English, while its history row uses the
        // Portuguese label. The same timestamp goes into nextContactDueMillis.
        leadRepository.updateLead(
            lead.copy(
                nextContactDueMillis = appointmentTimestamp,
                status = "APPOINTMENT",
                nextContactNotes = appointmentTitle,
            ),
        )
        // Runs after both writes so the refreshed data includes the new history row and the
        // updated lead. For example, the field named appointmentRepository, which holds the
        // InteractionHistoryRepository, is the one passed as interactionRepository.
        loadCrmData(
            statusState = statusState,
            leadRepository = leadRepository,
            propertyRepository = propertyRepository,
            appointmentRepository = saleRepository,
            saleRepository = negotiationRepository,
            leadState = leadState,
            interactionRepository = appointmentRepository,
            negotiationRepository = teamRepository,
            teamRepository = interactionRepository,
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
