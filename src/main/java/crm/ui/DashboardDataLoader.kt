package crm.ui

import androidx.compose.runtime.MutableState
import crm.ContactForm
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
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads every dashboard section and writes the results into the given Compose states. Each
 * repository parameter is named after its type, and each state after the list it holds.
 */
class DashboardDataLoader(
    private val leadRepository: LeadRepository,
    private val planRepository: PlanRepository,
    private val propertyRepository: PropertyRepository,
    private val teamRepository: TeamRepository,
    private val selectedLeadState: MutableState<Lead?>,
    private val interactionRepository: InteractionHistoryRepository,
    private val salesRepository: SalesRepository,
    private val negotiationRepository: NegotiationRepository,
    private val leadsState: MutableState<List<Lead>>,
    private val errorState: MutableState<String>,
    private val userId: String,
    private val reminderLeadsState: MutableState<List<Lead>>,
    private val dueLeadsState: MutableState<List<Lead>>,
    private val planState: MutableState<String>,
    private val propertiesState: MutableState<List<Property>>,
    private val teamState: MutableState<Team?>,
    private val teamMembersState: MutableState<List<TeamMember>>,
    private val interactionsState: MutableState<List<InteractionHistory>>,
    private val salesState: MutableState<List<Sale>>,
    private val negotiationsState: MutableState<List<Negotiation>>
) {

    /**
     * All requests start in parallel inside one coroutineScope, and states are written only after
     * awaiting. If any request throws, the scope cancels the others and later states keep their
     * old values.
     */
    suspend fun load() = coroutineScope {
        val leadsDeferred = async { LeadsFetcher(leadRepository)() }
        // The own leads come from the same request as the lead list, so the leads are fetched once.
        val allLeadsDeferred = leadsDeferred
        val dueLeadsDeferred = async { DueLeadsFetcher(leadRepository)(this) }
        val planDeferred = async { StatusTextFetcher(planRepository)() }
        val propertiesDeferred = async { PropertyFetcher(propertyRepository)(this) }
        val teamDeferred = async { TeamWithMembersFetcher(teamRepository)(this) }
        // Lead-specific data is only loaded while a lead is selected
        val historyLeadId = selectedLeadState.value?.id
        val selectedLeadDeferred = historyLeadId?.let { leadId ->
            async { LeadByIdFetcher(leadRepository, leadId)(this) }
        }
        val historyDeferred = historyLeadId?.let { leadId ->
            async { InteractionHistoryFetcher(interactionRepository, leadId)() }
        }
        val salesDeferred = historyLeadId?.let { leadId ->
            async { SalesFetcher(salesRepository, leadId)(this) }
        }
        val negotiationsDeferred = historyLeadId?.let { leadId ->
            async { NegotiationsFetcher(negotiationRepository, leadId)() }
        }
        leadsDeferred.await().onSuccess { leads ->
            leadsState.value = leads
        }.onFailure {
            // Only a failure of the main lead list is reported. The other lists fall back to empty
            // without setting an error.
            errorState.value = describeError(it)
        }
        // Only leads owned by this user whose status has reminders enabled are kept. An empty list
        // results when the request fails.
        allLeadsDeferred.await()
            .getOrElse { emptyList() }
            .filter { it.userId == userId && ContactForm.isReminderEnabled(it.status) }
            .let { reminderLeadsState.value = it }
        dueLeadsDeferred.await()
            .getOrElse { emptyList() }
            .let { dueLeadsState.value = it }
        // The plan fetched from the PlanRepository is stored in the planState, which the header and
        // tabs read.
        planState.value = planDeferred.await()
        propertiesDeferred.await().getOrElse { emptyList() }.let { propertiesState.value = it }
        val (team, members) = teamDeferred.await()
        teamState.value = team
        teamMembersState.value = members

        // Keeps the current lead when no refreshed one is available
        selectedLeadState.value = selectedLeadDeferred
            ?.await()
            ?: selectedLeadState.value
        // With no lead selected, or on a failed request, these lists are cleared rather than left
        // from a previous lead.
        interactionsState.value = historyDeferred?.await() ?: emptyList()
        salesState.value = salesDeferred?.await() ?: emptyList()
        negotiationsState.value = negotiationsDeferred?.await() ?: emptyList()
    }
}

/** The message shown in the error banner when the lead list cannot be loaded. */
internal fun describeError(error: Throwable): String =
    "Erro ao carregar dados: " + (error.message?.lineSequence()?.firstOrNull()?.take(100) ?: "verifique a conexão.")

/** Reloads every list of the main screen; every screen action calls it after its write. */
suspend fun loadCrmData(
    statusState: MutableState<String>,
    leadRepository: LeadRepository,
    propertyRepository: PlanRepository,
    appointmentRepository: PropertyRepository,
    saleRepository: TeamRepository,
    leadState: MutableState<Lead?>,
    interactionRepository: InteractionHistoryRepository,
    negotiationRepository: SalesRepository,
    teamRepository: NegotiationRepository,
    leadsState: MutableState<List<Lead>>,
    status: String,
    pendingLeads: MutableState<List<Lead>>,
    filteredLeads: MutableState<List<Lead>>,
    statusUpdates: MutableState<String>,
    propertiesState: MutableState<List<Property>>,
    teamState: MutableState<Team?>,
    teamMembersState: MutableState<List<TeamMember>>,
    historyState: MutableState<List<InteractionHistory>>,
    salesState: MutableState<List<Sale>>,
    negotiationsState: MutableState<List<Negotiation>>,
) = DashboardDataLoader(
    leadRepository, propertyRepository, appointmentRepository, saleRepository, leadState, interactionRepository,
    negotiationRepository, teamRepository, leadsState, statusState, status, pendingLeads, filteredLeads, statusUpdates,
    propertiesState, teamState, teamMembersState, historyState, salesState, negotiationsState,
).load()
