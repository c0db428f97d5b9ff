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
import crm.repository.PlanRepository
import crm.repository.PropertyRepository
import crm.repository.SalesRepository
import crm.repository.TeamRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the sale with the selected id, then reloads every lead-related list through loadCrmData.
 * The SalesRepository is held as salesRepository and the LeadRepository as leadRepository, so the names
 * tell the two repositories apart.
 */
internal class DeleteSaleCoroutine(
    private val salesRepository: SalesRepository,
    private val saleId: String,
    private val errorMessage: MutableState<String>,
    private val leadRepository: LeadRepository,
    private val planRepository: PlanRepository,
    private val propertyRepository: PropertyRepository,
    private val teamRepository: TeamRepository,
    private val selectedLead: MutableState<Lead?>,
    private val activityRepository: InteractionHistoryRepository,
    private val negotiationRepository: NegotiationRepository,
    private val leads: MutableState<List<Lead>>,
    private val userId: String,
    private val reminderLeads: MutableState<List<Lead>>,
    private val dueLeads: MutableState<List<Lead>>,
    private val plan: MutableState<String>,
    private val properties: MutableState<List<Property>>,
    private val team: MutableState<Team?>,
    private val teamMembers: MutableState<List<TeamMember>>,
    private val interactions: MutableState<List<InteractionHistory>>,
    private val sales: MutableState<List<Sale>>,
    private val negotiationsTarget: MutableState<List<Negotiation>>
) {
    /**
     * The scope argument is never read. The delete runs before the reload, so a sale that was
     * removed no longer appears in the refreshed state.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A failed delete throws to the caller before the lists are reloaded.
        salesRepository.deleteSale(saleId)
        // The arguments are passed by position. Here salesRepository, which is the SalesRepository,
        // fills the eighth slot and leadRepository, which is the LeadRepository, fills the second
        // slot.
        loadCrmData(
            errorMessage,
            leadRepository,
            planRepository,
            propertyRepository,
            teamRepository,
            selectedLead,
            activityRepository,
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
            interactions,
            sales,
            negotiationsTarget
        )
    }
}
