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
 * Apaga o registro do histórico e, se for um agendamento, volta o lead para HOT_LEAD.
 */
internal suspend fun deleteHistoryAndReload(
    history: InteractionHistory,
    interactionRepository: InteractionHistoryRepository,
    leadRepository: LeadRepository,
    leadState: MutableState<Lead?>,
    leadIdState: MutableState<String>,
    saleRepository: PlanRepository,
    negotiationRepository: PropertyRepository,
    propertyRepository: TeamRepository,
    followUpRepository: SalesRepository,
    teamMemberRepository: NegotiationRepository,
    markedLeadIdState: MutableState<List<Lead>>,
    leadId: String,
    approvedLeadIdState: MutableState<List<Lead>>,
    nextStageModalState: MutableState<List<Lead>>,
    leadOptionLabelState: MutableState<String>,
    propertyListState: MutableState<List<Property>>,
    teamState: MutableState<Team?>,
    teamMembersState: MutableState<List<TeamMember>>,
    historyState: MutableState<List<InteractionHistory>>,
    salesState: MutableState<List<Sale>>,
    negotiationsState: MutableState<List<Negotiation>>
) {
    // The delete runs inside runCatching, so a failed delete is swallowed; the lead is then left
    // as it is and only the screen reload happens.
    val deleted = runCatching { interactionRepository.deleteHistory(history.id) }.isSuccess
    // Only an "AGENDAMENTO" entry moves the lead back; any other type just has its history entry
    // removed.
    if (deleted && history.type == "AGENDAMENTO") {
        // This block catches failures from daysForStatus, the clock or updateLead, so none of them
        // can skip the loadCrmData call below.
        runCatching {
            // With no lead loaded, the block exits early and nothing is written, but the screen is
            // still reloaded.
            val currentLead = currentLead(leadState) ?: return@runCatching
            // The interval comes from the HOT_LEAD stage, so reminderIntervalDays and the due date
            // always agree with the status being set.
            val stageDays = daysForStatus("HOT_LEAD")
            // nextContactDueMillis is set stageDays ahead of now in the system time zone, e.g. a 3-day
            // stage gives now plus 3 days, and nextContactNotes is cleared to an empty string.
            val updatedLead = currentLead.copy(
                reminderIntervalDays = stageDays,
                status = "HOT_LEAD",
                nextContactDueMillis = Clock.System.now()
                    .plus(stageDays, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    .toEpochMilliseconds(),
                nextContactNotes = ""
            )
            // An update failure is swallowed by runCatching, so the caller gets no error either
            // way.
            leadRepository.updateLead(updatedLead)
        }
    }
    // The reload runs whether or not the delete or update succeeded, so the screen shows what is
    // actually stored.
    loadCrmData(
        leadIdState, leadRepository, saleRepository, negotiationRepository, propertyRepository,
        leadState, interactionRepository, followUpRepository, teamMemberRepository, markedLeadIdState,
        leadId, approvedLeadIdState, nextStageModalState, leadOptionLabelState,
        propertyListState, teamState, teamMembersState, historyState, salesState, negotiationsState
    )
}
