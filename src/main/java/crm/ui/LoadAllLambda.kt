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
 * Runs one full reload as a suspend lambda over a coroutine scope, passing the constructor's
 * states and repositories through to loadCrmData unchanged, so each field keeps its own name in
 * the call.
 */
internal class LoadAllLambda(
  private val isLoading: MutableState<Boolean>,
  private val errorMessage: MutableState<String>,
  private val leadRepository: LeadRepository,
  private val planRepository: PlanRepository,
  private val propertyRepository: PropertyRepository,
  private val teamRepository: TeamRepository,
  private val selectedLead: MutableState<Lead?>,
  private val interactionRepository: InteractionHistoryRepository,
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
  private val interactions: MutableState<List<InteractionHistory>>,
  private val sales: MutableState<List<Sale>>,
  private val negotiations: MutableState<List<Negotiation>>
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The flag is raised before any loading starts, so the UI shows loading for the whole reload.
    isLoading.value = true
    loadCrmData(
      this.errorMessage,
      this.leadRepository,
      this.planRepository,
      this.propertyRepository,
      this.teamRepository,
      this.selectedLead,
      this.interactionRepository,
      this.saleRepository,
      this.negotiationRepository,
      this.leads,
      this.userId,
      reminderLeads,
      dueLeads,
      plan,
      properties,
      team,
      teamMembers,
      interactions,
      sales,
      negotiations
    )
    // This is not in a finally block, so if loadCrmData throws or the coroutine is cancelled,
    // isLoading stays true.
    isLoading.value = false
  }
}
