package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import crm.model.Property
import crm.model.Team
import crm.model.TeamMember
import crm.model.InteractionHistory
import crm.model.Sale
import crm.model.Negotiation
import crm.repository.LeadRepository
import crm.repository.PlanRepository
import crm.repository.PropertyRepository
import crm.repository.TeamRepository
import crm.repository.InteractionHistoryRepository
import crm.repository.SalesRepository
import crm.repository.NegotiationRepository

/**
 * Each repository and holder argument is forwarded unchanged to loadCrmData. Several
 * parameter names differ from their types (propertyRepository is a PlanRepository, teamRepository
 * a PropertyRepository, teamMemberRepository a TeamRepository), so match arguments by
 * position and type, not by name.
 */
class LeadSnapshotLoader(
    private val errorHolder: MutableState<String>,
    private val leadRepository: LeadRepository,
    private val propertyRepository: PlanRepository,
    private val teamRepository: PropertyRepository,
    private val teamMemberRepository: TeamRepository,
    private val leadHolder: MutableState<Lead?>,
    private val interactionRepository: InteractionHistoryRepository,
    private val saleRepository: SalesRepository,
    private val negotiationRepository: NegotiationRepository,
    private val leadsHolder: MutableState<List<Lead>>,
    private val userId: String,
    private val reminderLeadsHolder: MutableState<List<Lead>>,
    private val dueLeadsHolder: MutableState<List<Lead>>,
    private val planHolder: MutableState<String>,
    private val propertiesHolder: MutableState<List<Property>>,
    private val teamHolder: MutableState<Team?>,
    private val teamMembersHolder: MutableState<List<TeamMember>>,
    private val historiesHolder: MutableState<List<InteractionHistory>>,
    private val salesHolder: MutableState<List<Sale>>,
    private val negotiationsHolder: MutableState<List<Negotiation>>,
) {
    suspend fun load() {
        // Argument order must match loadCrmData's parameter list exactly; leadsHolder, reminderLeadsHolder and
        // dueLeadsHolder share one type, so swapping them still compiles but fills the wrong holders.
        loadCrmData(
            errorHolder,
            leadRepository,
            propertyRepository,
            teamRepository,
            teamMemberRepository,
            leadHolder,
            interactionRepository,
            saleRepository,
            negotiationRepository,
            leadsHolder,
            userId,
            reminderLeadsHolder,
            dueLeadsHolder,
            planHolder,
            propertiesHolder,
            teamHolder,
            teamMembersHolder,
            historiesHolder,
            salesHolder,
            negotiationsHolder,
        )
    }
}
