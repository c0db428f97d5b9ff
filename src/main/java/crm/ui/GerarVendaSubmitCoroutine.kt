/*
 * Runs one sale save. It sets isSaving, passes the trimmed description, the commission and the
 * optional date to save, calls onDone on success, and on failure writes a message to errorState
 * before clearing isSaving.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import kotlinx.datetime.LocalDate

internal suspend fun GerarVendaSubmitCoroutine(
    isSaving: MutableState<Boolean>,
    save: suspend (String, Double, LocalDate?) -> Unit,
    commissionValue: Double,
    saleDate: LocalDate?,
    descriptionState: MutableState<String>,
    onDone: () -> Unit,
    errorState: MutableState<String>,
) {
    isSaving.value = true
    runCatching { save(descriptionState.value.trim(), commissionValue, saleDate) }
        .onSuccess { onDone() }
        .onFailure { e ->
            // A missing 'sales' table gets a setup hint instead of the raw error
            errorState.value = when {
                // Any message that mentions sales, in any letter case, gets the hint. A failure
                // with no message gets the generic connection text.
                e.message?.contains("sales", ignoreCase = true) == true ->
                    "Tabela 'sales' não encontrada. Execute o supabase_migration.sql no Supabase."
                else -> e.message ?: "Erro ao salvar. Verifique a conexão."
            }
        }
    isSaving.value = false
}
