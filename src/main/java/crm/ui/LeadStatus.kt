package crm.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import crm.PreferencesStore
import crm.repository.UserPrefRepository
import io.github.jan.supabase.SupabaseClient
import kotlinx.datetime.Clock

/**
 * Gerenciamento de statuses de lead — a lista de statuses é configurável pelo usuário
 * e persistida em PreferencesStore, com sync Supabase via status_options.
 */
object LeadStatus {

    private val DEFAULT_STATUSES = listOf(
        StatusDef("COLD_LEAD",   "Cliente Frio"),
        StatusDef("HOT_LEAD",    "Cliente Quente"),
        StatusDef("APPOINTMENT", "Visita Agendada"),
        StatusDef("PROPOSAL",    "Proposta em Análise"),
        StatusDef("LOT_RETURN",  "Retorno de Lote"),
        StatusDef("SOLD",        "Vendido"),
        StatusDef("ARCHIVED",    "Arquivado"),
    )

    private val DEFAULT_KEYS = DEFAULT_STATUSES.map { it.code }.toSet()

    @JvmStatic
    val statusState: MutableState<List<StatusDef>> = mutableStateOf(loadStatuses())

    @JvmStatic
    val defaultStatuses: List<StatusDef> get() = DEFAULT_STATUSES
    @JvmStatic
    val statusNames: List<String> get() = statusState.value.map { it.code }
    @JvmStatic
    val statusLabels: Map<String, String> get() = statusState.value.associate { it.code to it.label }

    @JvmStatic
    fun isDefaultKey(key: String) = key in DEFAULT_KEYS

    /** Renomeia o label de um status existente. Não permite labels vazios. */
    fun renameStatus(key: String, label: String) {
        val trimmed = label.trim()
        // A blank label is ignored, leaving the old label and skipping the save.
        if (trimmed.isEmpty()) return
        statusState.value = (statusState.value.map {
            if (it.code == key) it.copy(label = trimmed) else it
        })
        saveStatuses()
    }

    /** Adiciona novo status personalizado. Retorna false se label duplicado ou vazio. */
    fun addStatus(label: String): Boolean {
        val trimmed = label.trim()
        if (trimmed.isEmpty()) return false
        // Duplicate check ignores case, so "Vendido" and "vendido" count as the same label.
        if (statusState.value.any { it.label.equals(trimmed, ignoreCase = true) }) return false
        // Code comes from the current epoch millis, so two adds in the same millisecond would
        // produce the same code.
        val status = StatusDef("CUSTOM_${Clock.System.now().toEpochMilliseconds()}", trimmed)
        val current = statusState.value
        // Custom statuses go just before SOLD, keeping SOLD and ARCHIVED at the end; without SOLD
        // they are appended.
        val soldIdx = current.indexOfFirst { it.code == "SOLD" }
        statusState.value = (if (soldIdx >= 0) {
            current.toMutableList().also { it.add(soldIdx, status) }
        } else {
            current + status
        })
        saveStatuses()
        return true
    }

    /** Remove um status personalizado. Ignora se for status padrão. */
    fun removeStatus(code: String) {
        // Default statuses can never be removed; only custom codes are filtered out.
        if (isDefaultKey(code)) return
        statusState.value = (statusState.value.filter { it.code != code })
        saveStatuses()
    }

    /** Faz upload dos statuses locais para o backend. */
    suspend fun uploadStatuses(client: SupabaseClient) {
        runCatching {
            val payload = statusState.value.joinToString("\u241f") { serializeStatusForUpload(it) }
            UserPrefRepository(client).savePref("status_options", payload)
            // Runs only if save did not throw, so a failed upload leaves the dirty flag set for
            // the next sync.
            PreferencesStore.remove("status_options_dirty")
        }
    }

    /** Faz download de statuses do Supabase e mescla com locais (server tem prioridade para códigos existentes). */
    suspend fun syncStatuses(client: SupabaseClient) {
        // A pending local edit wins over the server: upload instead of download, so a sync never
        // overwrites unsent changes.
        if (PreferencesStore.getString("status_options_dirty", null) == "1") {
            uploadStatuses(client)
            return
        }
        runCatching {
            val raw = UserPrefRepository(client).getPrefValue("status_options")
            if (raw.isNullOrBlank()) uploadStatuses(client)
            else {
                val serverDefs = parseStatuses(raw)
                if (serverDefs.isNotEmpty()) {
                    // Server é fonte da verdade para statuses existentes (mantém labels customizados)
                    val serverCodes = serverDefs.map { it.code }.toSet()
                    // Adiciona novos padrão que o servidor não conhece ainda
                    val missingDefaults = DEFAULT_STATUSES.filter { it.code !in serverCodes }
                    // Server order is kept; defaults the server lacks are appended after it, so
                    // new built-in statuses still appear.
                    statusState.value = (serverDefs + missingDefaults)
                    PreferencesStore.putString("status_options", raw)
                }
            }
        }
    }

    // ── Interno ────────────────────────────────────────────────────────────────

    // Cada entrada é 'code<GS>label'; as entradas são separadas por <US>.
    private fun parseStatuses(raw: String): List<StatusDef> =
        raw.split("\u241f").mapNotNull { entry ->
            val parts = entry.split("\u241d")
            val code = parts.getOrNull(0)?.trim().orEmpty()
            val label = parts.getOrNull(1)?.trim().orEmpty()
            // Entries without a code or label are dropped, so stray separators or empty strings
            // yield no status.
            if (code.isEmpty() || label.isEmpty()) null else StatusDef(code, label)
        }

    @JvmStatic
    private fun loadStatuses(): List<StatusDef> {
        val raw = PreferencesStore.getString("status_options", null)
            ?: return DEFAULT_STATUSES
        val stored = parseStatuses(raw)
        // An unparseable or empty stored value falls back to the defaults instead of an empty
        // list.
        if (stored.isEmpty()) return DEFAULT_STATUSES
        val storedCodes = stored.map { it.code }.toSet()
        // Stored order wins; only defaults missing from storage are appended, so a saved list
        // never loses a built-in status.
        return stored + DEFAULT_STATUSES.filter { it.code !in storedCodes }
    }

    @JvmStatic
    private fun saveStatuses() {
        PreferencesStore.putString(
            "status_options",
            statusState.value.joinToString("\u241f") { serializeStatus(it) }
        )
        // Marks the local list as unsent; cleared only after a successful upload.
        PreferencesStore.putString("status_options_dirty", "1")
    }

    // Local: code SEP label
    private fun serializeStatus(s: StatusDef): String =
        s.code + "\u241d" + s.label

    // Upload: mesmo formato local — o parseStatuses desta classe é simétrico.
    private fun serializeStatusForUpload(s: StatusDef): String =
        s.code + "\u241d" + s.label
}
