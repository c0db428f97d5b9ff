/*
 * Loads a lead's interaction history, sales and negotiations in that order, one suspend call after
 * another, and passes each list to its state holder before the next fetch starts.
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

class LeadNegotiationLoader(
    private val interactionRepository: InteractionHistoryRepository,
    private val lead: Lead,
    private val histories: MutableState<List<InteractionHistory>>,
    private val saleRepository: SalesRepository,
    private val sales: MutableState<List<Sale>>,
    private val negotiationRepository: NegotiationRepository,
    private val negotiations: MutableState<List<Negotiation>>,
) {
    suspend fun load() {
        // A failed fetch turns into an empty list, so an error from this repository does not stop
        // the sales and negotiation loads.
        val loadedHistories = runCatching { interactionRepository.getHistoryByLeadId(lead.id) }
            .getOrDefault(emptyList())
        setHistories(histories, loadedHistories)

        val loadedSales = runCatching { saleRepository.listByLeadId(lead.id) }
            .getOrDefault(emptyList())
        setSales(sales, loadedSales)

        // Negotiations come last, so the histories and sales holders are already set while this
        // fetch is still pending.
        val loadedNegotiations = runCatching { negotiationRepository.findByLeadId(lead.id) }
            .getOrDefault(emptyList())
        setNegotiations(negotiations, loadedNegotiations)
    }
}
