/*
 * Runs one save attempt: it passes the selected property's id, the already parsed amount, the
 * trimmed notes and the status key to saveAction, then calls onDone on success. On any thrown
 * error it shows the error's message and clears the saving flag so the buttons enable again.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Property

internal class SaveNegotiationAction(
    private val saveAction: suspend (String?, Double?, String, String) -> Unit,
    private val amount: Double?,
    private val propertyState: MutableState<Property?>,
    private val notesState: MutableState<String>,
    private val statusState: MutableState<String>,
    private val onDone: () -> Unit,
    private val errorState: MutableState<String>,
    private val savingState: MutableState<Boolean>,
) {
    suspend fun execute() {
        runCatching {
            saveAction(propertyState.value?.id, amount, notesState.value.trim(), statusState.value)
        }.onSuccess { onDone() }
            .onFailure {
                // An error without a message falls back to a generic text.
                errorState.value = it.message ?: "Erro ao salvar."
                savingState.value = false
            }
    }
}
