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

/**
 * Returns a suspend lambda that defers loadCrmData until the caller runs it. Each argument is
 * passed through unchanged, in the same order. Nothing loads when this function is called, only
 * when the returned lambda is invoked, so the caller decides when and on which scope the work
 * runs.
 */
fun LoadCrmDataJob(
    queryState: MutableState<String>,
    leadRepository: LeadRepository,
    planRepository: PlanRepository,
    propertyRepository: PropertyRepository,
    negotiationRepository2: TeamRepository,
    selectedLead: MutableState<Lead?>,
    interactionRepository: InteractionHistoryRepository,
    salesRepository: SalesRepository,
    negotiationRepository: NegotiationRepository,
    leads: MutableState<List<Lead>>,
    customerId: String,
    leadsList: MutableState<List<Lead>>,
    leadsFiltered: MutableState<List<Lead>>,
    searchText: MutableState<String>,
    properties: MutableState<List<Property>>,
    team: MutableState<Team?>,
    teamMembers: MutableState<List<TeamMember>>,
    interactionHistory: MutableState<List<InteractionHistory>>,
    sales: MutableState<List<Sale>>,
    negotiations: MutableState<List<Negotiation>>,
) = suspend {
    loadCrmData(
        queryState,
        leadRepository,
        planRepository,
        propertyRepository,
        negotiationRepository2,
        selectedLead,
        interactionRepository,
        salesRepository,
        negotiationRepository,
        leads,
        customerId,
        leadsList,
        leadsFiltered,
        searchText,
        properties,
        team,
        teamMembers,
        interactionHistory,
        sales,
        negotiations,
    )
}
