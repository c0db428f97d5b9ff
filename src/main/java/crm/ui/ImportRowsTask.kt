/*
 * Imports mapped rows as leads. run reads the chosen column names from shared state, builds each
 * row's fields, inserts them through the repository and counts the successes. Then, on the main
 * dispatcher, ImportCompletion clears loading and reports the count to onDone.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.repository.LeadRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImportRowsTask(
    private val limit: Int?,
    private val rows: MutableState<List<Map<String, String>>>,
    private val nameColumn: MutableState<String>,
    private val phoneColumn: MutableState<String>,
    private val statusColumn: MutableState<String>,
    private val originColumn: MutableState<String>,
    private val notesColumn: MutableState<String>,
    private val repository: LeadRepository,
    private val onDone: (Int) -> Unit,
    private val loading: MutableState<Boolean>
) {
    /**
     * Keys are matched after trimming and lowercasing, so they must stay lowercase. Unknown or
     * empty text becomes COLD_LEAD, and " Lead Quente " becomes HOT_LEAD.
     */
    private val statusMap = mapOf(
        "lead frio" to "COLD_LEAD",
        "cliente frio" to "COLD_LEAD",
        "lead quente" to "HOT_LEAD",
        "cliente quente" to "HOT_LEAD",
        "visita agendada" to "APPOINTMENT",
        "agendamento" to "APPOINTMENT",
        "proposta em análise" to "PROPOSAL",
        "proposta" to "PROPOSAL",
        "retorno de lote" to "LOT_RETURN",
        "retorno" to "LOT_RETURN",
        "vendido" to "SOLD",
        "arquivado" to "ARCHIVED"
    )

    suspend fun run() {
        val counter = Ref.IntRef()
        // take caps the rows at limit, or keeps all of them when limit is null.
        val toImport = rows.value.take(limit ?: rows.value.size)
        for (row in toImport) {
            // Rows without a non-blank name are skipped and not counted.
            val name = row[nameColumn.value]?.trim() ?: continue
            if (name.isBlank()) continue
            // An ignored or blank column gives an empty phone; otherwise non-digits are dropped,
            // so "(11) 9876-5432" becomes "1198765432".
            val phone = if (phoneColumn.value.isNotBlank() && phoneColumn.value != "-- ignorar --") {
                row[phoneColumn.value]?.filter { it.isDigit() } ?: ""
            } else ""
            val statusRaw = if (statusColumn.value.isNotBlank() && statusColumn.value != "-- ignorar --") {
                row[statusColumn.value]?.trim()?.lowercase() ?: ""
            } else ""
            val status = statusMap[statusRaw] ?: "COLD_LEAD"
            val origin = if (originColumn.value.isNotBlank() && originColumn.value != "-- ignorar --") {
                row[originColumn.value]?.trim() ?: ""
            } else ""
            val notes = if (notesColumn.value.isNotBlank() && notesColumn.value != "-- ignorar --") {
                row[notesColumn.value]?.trim() ?: ""
            } else ""
            // A failed insert is not counted, and the loop continues with the next row.
            try {
                repository.insertLead(name, 7, phone, status, notes, source = origin)
                counter.element++
            } catch (_: Throwable) {
            }
        }
        // Runs once after every row has been tried, so onDone gets the final count.
        withContext(Dispatchers.Main) { ImportCompletion(onDone, counter, loading).invoke() }
    }
}
