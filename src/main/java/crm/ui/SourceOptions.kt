/*
 * Keeps the user's source options as Compose state, cached in PreferencesStore and synced with a
 * remote user preference. Each local edit rewrites the cache and sets a dirty flag. While that
 * flag is set, syncOptions uploads the local list. Otherwise it adopts the remote list, or pushes
 * the local one when the remote value is blank. Entries are stored as one string joined with the ␟
 * character.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import crm.PreferencesStore
import crm.repository.UserPrefRepository
import io.github.jan.supabase.SupabaseClient

object SourceOptions {
    private val DEFAULT_OPTIONS = listOf(
        "Instagram", "Facebook", "Indicação", "Site",
        "Portais (OLX/Zap)", "Ligação fria", "Outro"
    )

    /**
     * Read once, when the object is first used. A missing value, or one with no non-blank entries,
     * falls back to DEFAULT_OPTIONS.
     */
    private val OPTIONS: MutableState<List<String>> = run {
        val raw = PreferencesStore.getString("source_options", null)
        val list = raw?.split("␟")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?.takeIf { it.isNotEmpty() } ?: DEFAULT_OPTIONS
        mutableStateOf(list)
    }

    val options: MutableState<List<String>> get() = OPTIONS

    private fun saveOptions() {
        PreferencesStore.putString("source_options", OPTIONS.value.joinToString("␟"))
        PreferencesStore.putString("source_options_dirty", "1")
    }

    fun addOption(option: String) {
        val trimmed = option.trim()
        // Blank input is ignored, and so is a name matching an existing entry when case is
        // ignored.
        if (trimmed.isEmpty() || OPTIONS.value.any { it.equals(trimmed, ignoreCase = true) }) return
        OPTIONS.value = (OPTIONS.value + trimmed)
        saveOptions()
    }

    fun renameOption(oldOption: String, newOption: String) {
        val trimmed = newOption.trim()
        if (trimmed.isEmpty() || (trimmed != oldOption && OPTIONS.value.any { it.equals(trimmed, ignoreCase = true) })) return
        OPTIONS.value = (OPTIONS.value.map { if (it == oldOption) trimmed else it })
        saveOptions()
    }

    fun removeOption(option: String) {
        OPTIONS.value = (OPTIONS.value.filter { it != option })
        saveOptions()
    }

    suspend fun uploadOptions(client: SupabaseClient) {
        // Failures are swallowed. The dirty flag is cleared only after savePref returns, so a
        // failed upload is retried on the next sync.
        runCatching {
            UserPrefRepository(client).savePref("source_options", OPTIONS.value.joinToString("␟"))
            PreferencesStore.remove("source_options_dirty")
        }
    }

    suspend fun syncOptions(client: SupabaseClient) {
        // Unsent local edits take priority, so the remote value is not read while the flag is set.
        val needsUpload = PreferencesStore.getString("source_options_dirty", null) == "1"
        if (needsUpload) {
            uploadOptions(client)
            return
        }
        runCatching {
            val repo   = UserPrefRepository(client)
            val remote = repo.getPrefValue("source_options")
            if (!remote.isNullOrBlank()) {
                val list = remote.split("␟").map { it.trim() }.filter { it.isNotEmpty() }
                if (list.isNotEmpty()) {
                    OPTIONS.value = (list)
                    PreferencesStore.putString("source_options", remote)
                }
            } else {
                uploadOptions(client)
            }
        }
    }
}
