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
 * Forwards every argument to loadCrmData in the same order. The repository parameters here are named
 * after their types (leadRepository is a LeadRepository, planRepository a PlanRepository,
 * propertyRepository a PropertyRepository), while the loadCrmData ones differ, match by type, when editing
 * either signature. Results arrive only through the passed MutableState holders, and the return
 * value is whatever loadCrmData returns.
 */
private suspend fun DataLoadCoroutine(
    searchQuery: MutableState<String>,
    leadRepository: LeadRepository,
    planRepository: PlanRepository,
    propertyRepository: PropertyRepository,
    teamRepository: TeamRepository,
    selectedLead: MutableState<Lead?>,
    interactionRepository: InteractionHistoryRepository,
    saleRepository: SalesRepository,
    negotiationRepository: NegotiationRepository,
    leads: MutableState<List<Lead>>,
    userId: String,
    reminderLeads: MutableState<List<Lead>>,
    dueLeads: MutableState<List<Lead>>,
    plan: MutableState<String>,
    properties: MutableState<List<Property>>,
    team: MutableState<Team?>,
    teamMembers: MutableState<List<TeamMember>>,
    interactionHistory: MutableState<List<InteractionHistory>>,
    sales: MutableState<List<Sale>>,
    negotiations: MutableState<List<Negotiation>>
) = loadCrmData(
    searchQuery,
    leadRepository,
    planRepository,
    propertyRepository,
    teamRepository,
    selectedLead,
    interactionRepository,
    saleRepository,
    negotiationRepository,
    leads,
    userId,
    reminderLeads,
    dueLeads,
    plan,
    properties,
    team,
    teamMembers,
    interactionHistory,
    sales,
    negotiations
)
