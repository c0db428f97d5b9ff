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
 * Bundles the refresh inputs into a suspend function value that takes a CoroutineScope, so it can
 * be handed to code expecting that shape. Results are written back into the MutableState fields
 * passed in.
 */
internal class RefreshDataCoroutine(
    private val searchQuery: MutableState<String>,
    private val leadRepository: LeadRepository,
    private val requestRepository: PlanRepository,
    private val propertyRepository: PropertyRepository,
    private val negotiationRepository: TeamRepository,
    private val selectedLead: MutableState<Lead?>,
    private val interactionHistoryRepository: InteractionHistoryRepository,
    private val saleRepository: SalesRepository,
    private val teamMemberRepository: NegotiationRepository,
    private val leads: MutableState<List<Lead>>,
    private val leadFilter: String,
    private val pendingLeads: MutableState<List<Lead>>,
    private val closedLeads: MutableState<List<Lead>>,
    private val errorMessage: MutableState<String>,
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
        // Positional call: the order must match loadCrmData's parameters. teamMemberRepository is
        // a NegotiationRepository and negotiationRepository a TeamRepository, so swapping
        // them would not compile, but swapping same-typed state lists would.
        loadCrmData(
            searchQuery,
            leadRepository,
            requestRepository,
            propertyRepository,
            negotiationRepository,
            selectedLead,
            interactionHistoryRepository,
            saleRepository,
            teamMemberRepository,
            leads,
            leadFilter,
            pendingLeads,
            closedLeads,
            errorMessage,
            properties,
            team,
            teamMembers,
            interactionHistory,
            sales,
            negotiations
        )
    }
}
