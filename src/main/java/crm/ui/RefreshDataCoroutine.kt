/*
 * Packages one CRM data load as a reusable suspend function value. The constructor captures the
 * repositories, the user id and every MutableState holder, and each invocation forwards all of
 * them unchanged to loadCrmData, returning when it returns. The same holders are passed on every
 * call, so running it again targets the same state. Any exception thrown by loadCrmData is not
 * caught here and reaches the caller.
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
import kotlinx.coroutines.CoroutineScope

/**
 * Stores references, not copies: the MutableState holders stay shared with the code that built
 * this object, so values written into them are read there too, and this object keeps no state of
 * its own. userId is fixed at construction, so loading for a different user needs a new instance.
 */
internal class RefreshDataCoroutine(
    private val errorState: MutableState<String>,
    private val leadRepository: LeadRepository,
    private val planRepository: PlanRepository,
    private val propertyRepository: PropertyRepository,
    private val teamRepository: TeamRepository,
    private val selectedLead: MutableState<Lead?>,
    private val interactionHistoryRepository: InteractionHistoryRepository,
    private val saleRepository: SalesRepository,
    private val negotiationRepository: NegotiationRepository,
    private val leads: MutableState<List<Lead>>,
    private val userId: String,
    private val reminderLeads: MutableState<List<Lead>>,
    private val dueLeads: MutableState<List<Lead>>,
    private val plan: MutableState<String>,
    private val properties: MutableState<List<Property>>,
    private val team: MutableState<Team?>,
    private val teamMembers: MutableState<List<TeamMember>>,
    private val interactionHistory: MutableState<List<InteractionHistory>>,
    private val sales: MutableState<List<Sale>>,
    private val negotiations: MutableState<List<Negotiation>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; loadCrmData runs in whatever coroutine calls this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Positional call: the order must match loadCrmData's parameters. negotiationRepository is
        // a NegotiationRepository and teamRepository a TeamRepository, so swapping
        // them would not compile, but swapping same-typed state lists would.
        loadCrmData(
            errorState,
            leadRepository,
            planRepository,
            propertyRepository,
            teamRepository,
            selectedLead,
            interactionHistoryRepository,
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
    }
}
