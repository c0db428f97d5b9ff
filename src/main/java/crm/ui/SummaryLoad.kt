/*
 * Fills Compose state for a sales summary: month and year sales, plus leads and an id-to-name map
 * when the caller has none. The repository fetches run as parallel async children of the receiver
 * scope, and each is wrapped to yield an empty list on failure. Sales lists are narrowed to one
 * user unless the user id is blank.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import crm.model.Sale
import crm.repository.LeadRepository
import crm.repository.SalesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Month and year sales load concurrently, and leads are fetched only when the passed list is
 * empty. Loading is cleared on every path, since each fetch returns an empty list instead of
 * throwing.
 */
internal suspend fun CoroutineScope.loadSummary(
    leads: List<Lead>,
    salesRepository: SalesRepository,
    leadRepository: LeadRepository,
    userId: String,
    monthSalesOutput: MutableState<List<Sale>>,
    yearSalesOutput: MutableState<List<Sale>>,
    leadsOutput: MutableState<List<Lead>>,
    leadNames: MutableState<Map<String, String>>,
    loadingState: MutableState<Boolean>
) {
    val monthSalesDeferred = async { fetchMonthSales(salesRepository) }
    val yearSalesDeferred = async { fetchYearSales(salesRepository) }
    // When the caller already has leads, no lead fetch starts, and the lead outputs keep their
    // current values.
    val leadsDeferred = if (leads.isEmpty()) async { loadLeads(leadRepository) } else null
    // Month is awaited first, so the month output can be set while the year fetch is still
    // running.
    val monthSalesList = filterSalesByUser(userId, monthSalesDeferred.await())
    setSales(monthSalesOutput, monthSalesList)
    val yearSalesList = filterSalesByUser(userId, yearSalesDeferred.await())
    setSales(yearSalesOutput, yearSalesList)
    if (leadsDeferred == null) {
        setLoading(loadingState, false)
        return
    }
    val leadsList = leadsDeferred.await()
    if (leadsList != null) {
        leadsOutput.value = leadsList
        // With duplicate lead ids, associate keeps the last lead's name for that id.
        leadNames.value = leadsList.associate { it.id to it.name }
    }
    setLoading(loadingState, false)
}

private suspend fun loadLeads(leadRepository: LeadRepository): List<Lead> {
    return try {
        leadRepository.getAllLeads()
    } catch (e: Throwable) {
        emptyList()
    }
}

private suspend fun fetchMonthSales(salesRepository: SalesRepository): List<Sale> {
    return try {
        salesRepository.listThisMonth()
    } catch (e: Throwable) {
        emptyList()
    }
}

private suspend fun fetchYearSales(salesRepository: SalesRepository): List<Sale> {
    return try {
        salesRepository.listThisYear()
    } catch (e: Throwable) {
        emptyList()
    }
}

private fun filterSalesByUser(userId: String, sales: List<Sale>): List<Sale> {
    // A blank id such as "" or "  " means no user filter, so every fetched sale is kept; with id
    // "u1" and five sales of which two have userId "u1", two remain.
    if (userId.isBlank()) {
        return sales
    }
    return sales.filter { it.userId == userId }
}
