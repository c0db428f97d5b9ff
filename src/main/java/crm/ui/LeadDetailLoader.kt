/*
 * Fetches a lead's interaction history and then its sales, one request after the other. Each list
 * is handed to a setter that writes it to its own Compose state holder. History is handed over
 * before the sales request starts.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Sale
import crm.repository.InteractionHistoryRepository
import crm.repository.SalesRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

internal class LeadDetailLoader(private val historyRepository: InteractionHistoryRepository, private val lead: Lead, private val history: MutableState<List<InteractionHistory>>, private val salesRepository: SalesRepository, private val sales: MutableState<List<Sale>>) {
    public final suspend operator fun invoke(scope: CoroutineScope) {
        // Each load fails independently to an empty list, so a history error still lets sales
        // load; cancellation is passed on.
        val loadedHistory: List<InteractionHistory> = try { historyRepository.getHistoryByLeadId(lead.id) } catch (e: CancellationException) { throw e } catch (e: Throwable) { emptyList() }
        // Published before the sales call, so a slow or failing sales fetch never delays or erases
        // the history already set.
        setHistory(history = history, list = loadedHistory)
        val loadedSales: List<Sale> = try { salesRepository.listByLeadId(leadId = lead.id) } catch (e: CancellationException) { throw e } catch (e: Throwable) { emptyList() }
        setSales(sales = sales, list = loadedSales)
    }
}
