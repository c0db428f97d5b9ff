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
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

/**
 * Marks an interaction as a confirmed appointment and moves the selected lead into a HOT_LEAD
 * cooldown. It then reloads all state.
 */
internal class CompleteAppointmentCoroutine(
    private val activityRepository: InteractionHistoryRepository,
    private val leadRepository: LeadRepository,
    private val selectedLead: MutableState<Lead?>,
    private val errorMessage: MutableState<String>,
    private val planRepository: PlanRepository,
    private val propertyRepository: PropertyRepository,
    private val teamRepository: TeamRepository,
    private val salesRepository: SalesRepository,
    private val negotiationRepository: NegotiationRepository,
    private val leads: MutableState<List<Lead>>,
    private val userId: String,
    private val reminderLeads: MutableState<List<Lead>>,
    private val dueLeads: MutableState<List<Lead>>,
    private val plan: MutableState<String>,
    private val properties: MutableState<List<Property>>,
    private val team: MutableState<Team?>,
    private val teamMembers: MutableState<List<TeamMember>>,
    private val interactions: MutableState<List<InteractionHistory>>,
    private val sales: MutableState<List<Sale>>,
    private val negotiationsTarget: MutableState<List<Negotiation>>
) {
    /**
     * Throws IllegalStateException before any write when no lead is selected.
     */
    suspend operator fun invoke(appointment: InteractionHistory, confirmation: String) {
        // The selection is read once. The lead written below is a copy of this snapshot, so any of
        // its fields changed elsewhere after this read are overwritten by the update.
        val currentLead = selectedLead.value ?: error("Lead não selecionado")
        val now = Clock.System.now()
        // The zone is read on every call, so a change of the device time zone between two calls
        // moves where the added calendar days end.
        val timezone = TimeZone.currentSystemDefault()
        // The stored type is the confirmation text with AGENDAMENTO_ in front of it. For example,
        // a confirmation of "CONCLUIDO" is saved as "AGENDAMENTO_CONCLUIDO".
        activityRepository.updateType(
            appointment.id,
            "AGENDAMENTO_${confirmation}"
        )
        // The cooldown length in days is looked up by status. The same value is saved as
        // reminderIntervalDays and is used to compute the due date.
        val days = daysForStatus("HOT_LEAD")
        // The days are added in the system time zone, so a day around a DST change keeps its
        // calendar length. For example, with days = 3, the due time is now plus three calendar
        // days, in epoch milliseconds.
        val dueDate = now.plus(days, DateTimeUnit.DAY, timezone).toEpochMilliseconds()
        // Start and due times share one captured now, so dueAt minus startAt always spans exactly
        // the added days. nextContactNotes is cleared to an empty string.
        leadRepository.updateLead(
            currentLead.copy(
                status = "HOT_LEAD",
                reminderIntervalDays = days,
                lastContactMillis = now.toEpochMilliseconds(),
                nextContactDueMillis = dueDate,
                nextContactNotes = ""
            )
        )
        // The reload runs only after both writes return. If updateType or updateLead throws, the
        // reload is skipped and the lists on screen keep their previous values. A type change that
        // already succeeded is not undone when the lead update fails.
        loadCrmData(
            errorMessage,
            leadRepository,
            planRepository,
            propertyRepository,
            teamRepository,
            selectedLead,
            activityRepository,
            salesRepository,
            negotiationRepository,
            leads,
            userId,
            reminderLeads,
            dueLeads,
            plan,
            properties,
            team,
            teamMembers,
            interactions,
            sales,
            negotiationsTarget
        )
    }
}
