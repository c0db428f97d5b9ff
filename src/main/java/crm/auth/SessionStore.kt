package crm.auth

import crm.PreferencesStore
import io.github.jan.supabase.auth.SessionManager
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.serialization.json.Json

/**
 * Armazena a (refresh) session do Supabase para restauração no próximo
 * launch do app, sem armazenar senha do usuário.
 */
object SessionStore : SessionManager {
    /**
     * Unknown keys are ignored so a session saved with extra fields still decodes.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun saveSession(session: UserSession) {
        PreferencesStore.putString(KEY, json.encodeToString(UserSession.serializer(), session))
    }

    override suspend fun loadSession(): UserSession? {
        // Missing or blank stored values count as no session.
        val raw = PreferencesStore.getString(KEY, null)?.takeIf { it.isNotBlank() } ?: return null
        return try {
            json.decodeFromString(UserSession.serializer(), raw)
        } catch (e: Exception) {
            PreferencesStore.remove(KEY)
            null
        }
    }

    override suspend fun deleteSession() {
        PreferencesStore.remove(KEY)
    }

    /** Limpa a sessão salva de forma síncrona, sem corrotina. */
    @JvmStatic
    fun clearSession() {
        PreferencesStore.remove(KEY)
    }

    private const val KEY = "session_json"
}
