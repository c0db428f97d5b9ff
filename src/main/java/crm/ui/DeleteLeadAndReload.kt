/*
 * Deletes one lead through the lead repository, empties the selected-lead, history and sales
 * states, then hands every repository and state to loadCrmData to refresh the screen. The clearing
 * comes before the reload, so anything loadCrmData writes into those same three states is kept
 * rather than wiped.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import crm.repository.InteractionHistoryRepository
import crm.repository.LeadRepository
import crm.repository.NegotiationRepository
import crm.repository.TeamRepository
import crm.repository.PlanRepository
import crm.repository.PropertyRepository
import crm.repository.SalesRepository
import crm.model.InteractionHistory
import crm.model.Negotiation
import crm.model.Property
import crm.model.Sale
import crm.model.Team
import crm.model.TeamMember

/**
 * Both leadId and userId are taken: leadId is the one deleted, while userId is passed on to the
 * reload.
 */
internal suspend fun deleteLeadAndReload(
    leadRepository: LeadRepository,
    leadId: String,
    leadState: MutableState<Lead?>,
    historyState: MutableState<List<InteractionHistory>>,
    salesState: MutableState<List<Sale>>,
    leadIdState: MutableState<String>,
    saleRepository: PlanRepository,
    negotiationRepository: PropertyRepository,
    propertyRepository: TeamRepository,
    interactionRepository: InteractionHistoryRepository,
    followUpRepository: SalesRepository,
    teamMemberRepository: NegotiationRepository,
    markedLeadIdState: MutableState<List<Lead>>,
    userId: String,
    reminderLeadsState: MutableState<List<Lead>>,
    dueLeadsState: MutableState<List<Lead>>,
    planState: MutableState<String>,
    propertyListState: MutableState<List<Property>>,
    teamState: MutableState<Team?>,
    teamMembersState: MutableState<List<TeamMember>>,
    negotiationsState: MutableState<List<Negotiation>>
) {
    // A failed delete throws here, so the local state below is cleared only after a delete.
    leadRepository.deleteLead(leadId)
    // The deleted lead is no longer held as the selected lead.
    leadState.value = null
    // History and sales are emptied along with the lead, so no entries from before the delete stay
    // in them while the reload runs.
    historyState.value = emptyList()
    salesState.value = emptyList()
    // Arguments go by position, so their order must match loadCrmData's parameter list exactly.
    loadCrmData(
        leadIdState, leadRepository, saleRepository, negotiationRepository, propertyRepository,
        leadState, interactionRepository, followUpRepository, teamMemberRepository, markedLeadIdState,
        userId, reminderLeadsState, dueLeadsState, planState,
        propertyListState, teamState, teamMembersState, historyState, salesState, negotiationsState
    )
}
