package crm.ui

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth

class SignOutAction(private val supabaseClient: SupabaseClient) {
    /**
     * Signs out through the injected client's Auth, whose SessionManager (SessionStore) drops the
     * saved session. It must be called from a coroutine.
     */
    suspend operator fun invoke() {
        supabaseClient.auth.signOut()
    }
}
