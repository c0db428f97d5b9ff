package crm

import crm.auth.SessionStore
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest

/**
 * Singleton holder for the Supabase client with the Auth and Postgrest modules.
 *
 * The client is created lazily on first access. URL and anon key are read from the
 * configuration returned by [loadSupabaseConfig]; a missing value fails with
 * [IllegalStateException].
 *
 * Sessions are handled by [crm.auth.SessionStore]; they are not loaded from storage
 * automatically.
 */
object SupabaseClientHolder {
    /**
     * Creation is deferred to first access, so a missing URL or key throws only when the client is
     * first used, not at startup.
     */
    val client: SupabaseClient by lazy {
        createSupabaseClient(
            supabaseUrl = loadSupabaseConfig().getProperty("SUPABASE_URL")
                ?: throw IllegalStateException("SUPABASE_URL not configured"),
            supabaseKey = loadSupabaseConfig().getProperty("SUPABASE_ANON_KEY")
                ?: throw IllegalStateException("SUPABASE_ANON_KEY not configured")
        ) {
            // The session manager is set to SessionStore with automatic loading off, so no stored
            // session is restored until one is loaded explicitly.
            install(Auth) {
                sessionManager = SessionStore
                autoLoadFromStorage = false
            }
            install(Postgrest) // Enables .from("table_name") queries
        }
    }
}
