package crm.repository

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.result.PostgrestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

class UserPrefRepository(
    private val client: SupabaseClient
) {
    /**
     * Lê uma preferência do usuário atual pelo campo [key].
     * Retorna o `value` (String) da linha ou null se não houver registro.
     */
    suspend fun getPrefValue(key: String): String? = withContext(Dispatchers.IO) {
        val rows = client.from("user_prefs")
            .select {
                filter {
                    eq("user_id", getCurrentUserId())
                    eq("key", key)
                }
            }
            .decodeList<UserPref>()

        // With no matching row the list is empty and null is returned; with the one-row-per-key
        // rule, firstOrNull picks the only match.
        rows.firstOrNull()?.value
    }

    /**
     * Upsert de preferência, com conflito resolvido por (user_id, key).
     */
    suspend fun savePref(key: String, value: String): PostgrestResult = withContext(Dispatchers.IO) {
        // updatedAt is epoch milliseconds taken at save time.
        val row = UserPref(
            user_id = getCurrentUserId(),
            key = key,
            value = value,
            updated_at = Clock.System.now().toEpochMilliseconds()
        )
        // Conflict on (user_id, key) makes a repeat save replace the existing row's value, so each
        // user holds at most one row per key.
        client.from("user_prefs")
            .upsert(listOf(row)) { onConflict = "user_id,key" }
    }

    /**
     * Throws when no session exists, so both methods fail before any request is sent.
     */
    private fun getCurrentUserId(): String =
        client.auth.currentUserOrNull()?.id ?: throw IllegalStateException("Usuário não autenticado")
}
