package crm.ui

import crm.repository.LeadRepository
import io.github.jan.supabase.SupabaseClient

/**
 * The status's leads are moved to COLD_LEAD remotely first; local removal and upload happen only
 * if that succeeds. A failure is passed on to the caller.
 */
internal suspend fun markColdLead(
    leadRepository: LeadRepository,
    statusCode: String,
    supabaseClient: SupabaseClient
) {
    runCatching {
        leadRepository.moveLeadsToStatus(statusCode, "COLD_LEAD")
    }.onSuccess {
        LeadStatus.removeStatus(statusCode)
        LeadStatus.uploadStatuses(supabaseClient)
    }.getOrThrow()
}
