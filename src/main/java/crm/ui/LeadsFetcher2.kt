/*
 * Fetches every lead from the repository, reporting any thrown exception as a failed Result
 * instead of rethrowing it.
 */
package crm.ui

import crm.model.Lead
import crm.repository.LeadRepository

import kotlinx.coroutines.CoroutineScope

class LeadsFetcher2(private val repository: LeadRepository) {
    suspend operator fun invoke(scope: CoroutineScope): Result<List<Lead>> =
        runCatching { repository.getAllLeads() }
}
