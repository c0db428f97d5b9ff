/*
 * Lists sales for the lead id given at construction; any exception yields an empty list, so a
 * failure looks like a lead with no sales.
 */
package crm.ui

import crm.model.Sale
import crm.repository.SalesRepository

import kotlinx.coroutines.CoroutineScope

class SalesFetcher(
    private val repository: SalesRepository,
    private val leadId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Sale> =
        runCatching { repository.listByLeadId(leadId) }.getOrElse { emptyList() }
}
