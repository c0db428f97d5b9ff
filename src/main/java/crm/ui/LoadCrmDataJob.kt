/*
 * Packs the repositories, the user id and the Compose state holders for leads, plan, properties,
 * team, interactions, sales and negotiations into one suspend lambda, so a caller can start the
 * full CRM load later without passing every argument again. The state holders are shared by
 * reference with the caller, so whatever loadCrmData writes into them is visible to the
 * composables reading those same objects.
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

/**
 * Nothing is loaded when this is called; each invocation of the returned lambda calls loadCrmData
 * anew, so invoking it twice loads twice.
 */
fun LoadCrmDataJob(
    errorMessage: MutableState<String>,
    leadRepository: LeadRepository,
    planRepository: PlanRepository,
    propertyRepository: PropertyRepository,
    teamRepository: TeamRepository,
    selectedLead: MutableState<Lead?>,
    interactionRepository: InteractionHistoryRepository,
    salesRepository: SalesRepository,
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
    negotiations: MutableState<List<Negotiation>>,
) = suspend {
    // Arguments are passed by position, so their order must match loadCrmData's parameter list;
    // swapping two holders of the same type, such as leads and reminderLeads, would still compile.
    loadCrmData(
        errorMessage,
        leadRepository,
        planRepository,
        propertyRepository,
        teamRepository,
        selectedLead,
        interactionRepository,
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
        interactionHistory,
        sales,
        negotiations,
    )
}
