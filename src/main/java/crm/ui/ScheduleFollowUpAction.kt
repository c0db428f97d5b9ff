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
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/**
 * The text argument becomes the sale description and the Double becomes its value; the names of
 * the two parameters do indeed match what they carry.
 */
internal suspend fun addSaleAndReload(
    description: String,
    amount: Double,
    saleDate: LocalDate?,
    salesRepository: SalesRepository,
    selectedLead: MutableState<Lead?>,
    errorMessage: MutableState<String>,
    leadRepository: LeadRepository,
    planRepository: PlanRepository,
    propertyRepository: PropertyRepository,
    teamRepository: TeamRepository,
    interactionRepository: InteractionHistoryRepository,
    negotiationRepository: NegotiationRepository,
    leadsState: MutableState<List<Lead>>,
    userId: String,
    reminderLeadsState: MutableState<List<Lead>>,
    dueLeadsState: MutableState<List<Lead>>,
    planState: MutableState<String>,
    propertiesState: MutableState<List<Property>>,
    teamState: MutableState<Team?>,
    teamMembersState: MutableState<List<TeamMember>>,
    historyState: MutableState<List<InteractionHistory>>,
    salesState: MutableState<List<Sale>>,
    negotiationsState: MutableState<List<Negotiation>>
) {
    // Unlike the other actions, a missing lead throws here instead of being ignored, so the caller
    // must handle it.
    val lead = currentLead(selectedLead)
        ?: throw IllegalStateException("Lead não selecionado")
    // A given date becomes its start of day in the system time zone, in epoch milliseconds; no
    // date gives a null sale date.
    val saleTimestamp = saleDate?.atStartOfDayIn(TimeZone.currentSystemDefault())
        ?.toEpochMilliseconds()
    // The sale is stored under the selected lead's id, not under the userId parameter.
    salesRepository.createSale(
        leadId = lead.id,
        description = description,
        amount = amount,
        createdAt = saleTimestamp
    )
    // The reload only runs if createSale did not throw, since that call is not wrapped.
    loadCrmData(
        errorMessage, leadRepository, planRepository, propertyRepository, teamRepository,
        selectedLead, interactionRepository, salesRepository, negotiationRepository, leadsState,
        userId, reminderLeadsState, dueLeadsState, planState,
        propertiesState, teamState, teamMembersState, historyState, salesState, negotiationsState
    )
}
