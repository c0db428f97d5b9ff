package crm.ui

import io.github.jan.supabase.SupabaseClient

class RenameSourceSyncAction(private val supabaseClient: SupabaseClient) {
    /**
     * Syncs the origin list with the injected client, as the status screen does after an edit. It
     * must be called from a coroutine.
     */
    suspend operator fun invoke() {
        // Any failure from syncOptions propagates to the calling coroutine; nothing is caught
        // here.
        SourceOptions.syncOptions(supabaseClient)
    }
}
