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
 * The SalesRepository is held as leadRepository and the LeadRepository as repository, so the names
 * do not match the types.
 */
internal class SaveLeadsCoroutine(
    private val leadRepository: SalesRepository,
    private val selectedLeadId: String,
    private val leadsSource: MutableState<String>,
    private val repository: LeadRepository,
    private val reminderRepository: PlanRepository,
    private val saleRepository: PropertyRepository,
    private val teamRepository: TeamRepository,
    private val selectedLead: MutableState<Lead?>,
    private val activityRepository: InteractionHistoryRepository,
    private val negotiationRepository: NegotiationRepository,
    private val hotLeads: MutableState<List<Lead>>,
    private val leadName: String,
    private val leads: MutableState<List<Lead>>,
    private val archivedLeads: MutableState<List<Lead>>,
    private val selectedLeadName: MutableState<String>,
    private val properties: MutableState<List<Property>>,
    private val leadsTeams: MutableState<Team?>,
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
        leadRepository.deleteSale(selectedLeadId)
        // The arguments are passed by position. Here leadRepository, which is the SalesRepository,
        // fills the eighth slot and repository, which is the LeadRepository, fills the second
        // slot.
        loadCrmData(
            leadsSource,
            repository,
            reminderRepository,
            saleRepository,
            teamRepository,
            selectedLead,
            activityRepository,
            leadRepository,
            negotiationRepository,
            hotLeads,
            leadName,
            leads,
            archivedLeads,
            selectedLeadName,
            properties,
            leadsTeams,
            teamMembers,
            interactions,
            sales,
            negotiationsTarget
        )
    }
}
