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
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/**
 * The text argument becomes the sale description and the Double becomes its value; the names of
 * the two parameters do not match what they carry.
 */
internal suspend fun ScheduleFollowUpAction(
    proposalValueTextParsed: String,
    proposalTextParsed: Double,
    proposalDateConstraint: LocalDate?,
    followUpRepository: SalesRepository,
    leadState: MutableState<Lead?>,
    leadIdState: MutableState<String>,
    leadRepository: LeadRepository,
    saleRepository: PlanRepository,
    negotiationRepository: PropertyRepository,
    propertyRepository: TeamRepository,
    interactionRepository: InteractionHistoryRepository,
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
    // Unlike the other actions, a missing lead throws here instead of being ignored, so the caller
    // must handle it.
    val lead = currentLead(leadState)
        ?: throw IllegalStateException("Lead não selecionado")
    // A given date becomes its start of day in the system time zone, in epoch milliseconds; no
    // date gives a null due date.
    val dueTimestamp = proposalDateConstraint?.atStartOfDayIn(TimeZone.currentSystemDefault())
        ?.toEpochMilliseconds()
    // The sale is stored under the selected lead's id, not under the leadId parameter.
    followUpRepository.createSale(
        leadId = lead.id,
        description = proposalValueTextParsed,
        amount = proposalTextParsed,
        createdAt = dueTimestamp
    )
    // The reload only runs if createSale did not throw, since that call is not wrapped.
    loadCrmData(
        leadIdState, leadRepository, saleRepository, negotiationRepository, propertyRepository,
        leadState, interactionRepository, followUpRepository, teamMemberRepository, markedLeadIdState,
        leadId, approvedLeadIdState, nextStageModalState, leadOptionLabelState,
        propertyListState, teamState, teamMembersState, historyState, salesState, negotiationsState
    )
}
