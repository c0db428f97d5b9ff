package crm.ui

import crm.repository.LeadRepository
import io.github.jan.supabase.SupabaseClient

/**
 * Status is updated remotely first; local removal and upload happen only if that succeeds.
 * Failures are swallowed.
 */
internal suspend fun markColdLead(
    leadRepository: LeadRepository,
    leadId: String,
    supabaseClient: SupabaseClient
) {
    runCatching {
        leadRepository.updateLeadStatus(leadId, "COLD_LEAD")
    }.onSuccess {
        LeadStatus.removeStatus(leadId)
        LeadStatus.uploadStatuses(supabaseClient)
    }
}
