/*
 * Looks up one lead by the key given at construction, returning null instead of throwing when the
 * lookup fails.
 */
package crm.ui

import crm.model.Lead
import crm.repository.LeadRepository

import kotlinx.coroutines.CoroutineScope

class LeadByIdFetcher(
    private val repository: LeadRepository,
    private val key: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Lead? =
        runCatching { repository.getLeadById(key) }.getOrNull()
}
