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
 * Forwards every argument to loadCrmData in the same order. The repository parameter names do not
 * match their types (sessionRepository is a LeadRepository, propertyRepository a PlanRepository,
 * teamRepository a PropertyRepository), so match arguments by type, not by name, when editing
 * either signature. Results arrive only through the passed MutableState holders, and the return
 * value is whatever loadCrmData returns.
 */
private suspend fun DataLoadCoroutine(
    searchQuery: MutableState<String>,
    sessionRepository: LeadRepository,
    propertyRepository: PlanRepository,
    teamRepository: PropertyRepository,
    contactRepository: TeamRepository,
    selectedLead: MutableState<Lead?>,
    interactionRepository: InteractionHistoryRepository,
    saleRepository: SalesRepository,
    negotiationRepository: NegotiationRepository,
    companyLeads: MutableState<List<Lead>>,
    companyId: String,
    myLeads: MutableState<List<Lead>>,
    teamLeads: MutableState<List<Lead>>,
    statusMessage: MutableState<String>,
    properties: MutableState<List<Property>>,
    team: MutableState<Team?>,
    teamMembers: MutableState<List<TeamMember>>,
    interactionHistory: MutableState<List<InteractionHistory>>,
    sales: MutableState<List<Sale>>,
    negotiations: MutableState<List<Negotiation>>
) = loadCrmData(
    searchQuery,
    sessionRepository,
    propertyRepository,
    teamRepository,
    contactRepository,
    selectedLead,
    interactionRepository,
    saleRepository,
    negotiationRepository,
    companyLeads,
    companyId,
    myLeads,
    teamLeads,
    statusMessage,
    properties,
    team,
    teamMembers,
    interactionHistory,
    sales,
    negotiations
)
