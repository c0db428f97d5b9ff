/*
 * Fills three Compose state holders with one lead's interaction history, sales and negotiations,
 * using one repository lookup each by the lead's id. A lookup that throws sets only its own holder
 * to an empty list, and the other lookups still run.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Negotiation
import crm.model.Sale
import crm.repository.InteractionHistoryRepository
import crm.repository.NegotiationRepository
import crm.repository.SalesRepository

private suspend fun LeadDetailsLoader(
    interactionRepository: InteractionHistoryRepository,
    lead: Lead,
    interactionHistory: MutableState<List<InteractionHistory>>,
    saleRepository: SalesRepository,
    sales: MutableState<List<Sale>>,
    negotiationRepository: NegotiationRepository,
    negotiations: MutableState<List<Negotiation>>
) {
    // The three lookups run one after another in this order, so a slow history lookup delays the
    // sales and negotiation updates.
    interactionHistory.value = runCatching { interactionRepository.getHistoryByLeadId(lead.id) }.getOrDefault(emptyList())
    sales.value = runCatching { saleRepository.listByLeadId(lead.id) }.getOrDefault(emptyList())
    negotiations.value = runCatching { negotiationRepository.findByLeadId(lead.id) }.getOrDefault(emptyList())
}
