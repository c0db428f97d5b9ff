/*
 * Fetches a lead's interaction history, then its sales, and hands each list to its Compose state
 * holder through setHistories and setSales.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Sale
import crm.repository.InteractionHistoryRepository
import crm.repository.SalesRepository

class LeadHistoryLoader(
    private val interactionRepository: InteractionHistoryRepository,
    private val lead: Lead,
    private val histories: MutableState<List<InteractionHistory>>,
    private val saleRepository: SalesRepository,
    private val sales: MutableState<List<Sale>>,
) {
    suspend fun load() {
        // Any exception from the fetch becomes an empty list, so setHistories still runs and the
        // sales fetch below is still reached.
        val loadedHistories = runCatching { interactionRepository.getHistoryByLeadId(lead.id) }
            .getOrDefault(emptyList())
        setHistories(histories, loadedHistories)

        val loadedSales = runCatching { saleRepository.listByLeadId(lead.id) }
            .getOrDefault(emptyList())
        setSales(sales, loadedSales)
    }
}
