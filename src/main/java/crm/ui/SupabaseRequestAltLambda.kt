/*
 * Wraps a Supabase client as a suspending callback that uploads lead statuses and ignores the
 * coroutine scope it receives.
 */
package crm.ui

import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope

private class SupabaseRequestAltLambda(private val client: SupabaseClient) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LeadStatus.uploadStatuses(client)
    }
}
