package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Sale
import crm.repository.InteractionHistoryRepository
import crm.repository.SalesRepository
import kotlin.coroutines.cancellation.CancellationException

// Loads the lead's interaction history and sales; a failed load leaves an empty list.
internal suspend fun loadLeadHistoryAndSales(
    historyRepository: InteractionHistoryRepository,
    lead: Lead,
    history: MutableState<List<InteractionHistory>>,
    salesRepository: SalesRepository,
    sales: MutableState<List<Sale>>,
) {
    // Any exception from the history query but cancellation is swallowed here, so the sales
    // load below still runs.
    val historyData =
        runCatching { historyRepository.getHistoryByLeadId(lead.id) }
            .getOrElse { if (it is CancellationException) throw it; emptyList() }
    history.storeHistory(historyData)
    // Loaded only after history is stored; a sales failure never clears the history already shown.
    val salesData =
        runCatching { salesRepository.listByLeadId(lead.id) }
            .getOrElse { if (it is CancellationException) throw it; emptyList() }
    sales.storeSales(salesData)
}
