package crm.ui

import io.github.jan.supabase.SupabaseClient

class ClearSessionAction(private val supabaseClient: SupabaseClient) {
    /**
     * Delegates to SessionManager.signOut with the injected client. It must be called from a
     * coroutine.
     */
    suspend operator fun invoke() {
        SessionManager.signOut(supabaseClient)
    }
}
