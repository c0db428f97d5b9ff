package crm.ui

import b.c.d.ac
import crm.model.Lead
import crm.repository.InteractionHistoryRepository
import crm.repository.LeadRepository
import crm.repository.NegotiationRepository
import crm.repository.NegotiationRepository2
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
 * Both leadId and leadId2 are taken: leadId is the one deleted, while leadId2 is passed on to the
 * reload.
 */
private suspend fun ResetLeadDataAction(
    leadRepository: LeadRepository,
    leadId: String,
    leadState: ac<Lead?>,
    historyState: ac<List<InteractionHistory>>,
    salesState: ac<List<Sale>>,
    leadIdState: ac<String>,
    saleRepository: PlanRepository,
    negotiationRepository: PropertyRepository,
    propertyRepository: NegotiationRepository2,
    interactionRepository: InteractionHistoryRepository,
    followUpRepository: SalesRepository,
    teamMemberRepository: NegotiationRepository,
    markedLeadIdState: ac<List<Lead>>,
    leadId2: String,
    approvedLeadIdState: ac<List<Lead>>,
    nextStageModalState: ac<List<Lead>>,
    leadOptionLabelState: ac<String>,
    propertyListState: ac<List<Property>>,
    teamState: ac<Team?>,
    teamMembersState: ac<List<TeamMember>>,
    negotiationsState: ac<List<Negotiation>>
) {
    // A failed delete is swallowed, and the local state below is cleared anyway.
    runCatching { leadRepository.deleteLead(leadId) }
    // The lead, history and sales states are cleared before the reload, so stale data for the
    // deleted lead is never shown while it runs.
    assignLead(leadState, null)
    assignList(historyState, emptyList())
    assignSales(salesState, emptyList())
    reloadLeadScreen(
        leadIdState, leadRepository, saleRepository, negotiationRepository, propertyRepository,
        leadState, interactionRepository, followUpRepository, teamMemberRepository, markedLeadIdState,
        leadId2, approvedLeadIdState, nextStageModalState, leadOptionLabelState,
        propertyListState, teamState, teamMembersState, historyState, salesState, negotiationsState
    )
}
