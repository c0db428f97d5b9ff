package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Sale
import crm.repository.InteractionHistoryRepository
import crm.repository.SalesRepository
import kotlin.coroutines.cancellation.CancellationException

// Loads the lead's interaction history and sales; a failed load leaves an empty list.
internal suspend fun leadDetailsLoader2(
    negotiationRepository: InteractionHistoryRepository,
    lead: Lead,
    deal: MutableState<List<InteractionHistory>>,
    negotiation: SalesRepository,
    availability: MutableState<List<Sale>>,
) {
    // Any exception from the history query but cancellation is swallowed here, so the sales
    // load below still runs.
    val historyData =
        runCatching { negotiationRepository.getHistoryByLeadId(lead.id) }
            .getOrElse { if (it is CancellationException) throw it; emptyList() }
    deal.storeHistory(historyData)
    // Loaded only after history is stored; a sales failure never clears the history already shown.
    val availabilityData =
        runCatching { negotiation.listByLeadId(lead.id) }
            .getOrElse { if (it is CancellationException) throw it; emptyList() }
    availability.storeSales(availabilityData)
}
