/*
 * Fetches the repository's due leads, turning any thrown exception into a failed Result instead of
 * rethrowing it.
 */
package crm.ui

import crm.model.Lead
import crm.repository.LeadRepository

import kotlinx.coroutines.CoroutineScope

class DueLeadsFetcher(private val repository: LeadRepository) {
    suspend operator fun invoke(scope: CoroutineScope): Result<List<Lead>> =
        runCatching { repository.getDueLeads() }
}
