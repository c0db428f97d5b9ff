/*
 * Adapts a Supabase client into a suspending block that runs LeadStatus.uploadStatuses and ignores
 * its scope parameter.
 */
package crm.ui

import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope

private class SupabaseRequestLambda(private val client: SupabaseClient) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LeadStatus.uploadStatuses(client)
    }
}
