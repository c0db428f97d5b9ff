/*
 * Builds the edited lead from form state and passes it to a suspend action supplied by the caller,
 * turning any thrown error into a message for the UI. The form values are read before the action
 * runs.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import kotlinx.coroutines.CoroutineScope

// Copies the edited fields into the lead and passes it to [action]; any failure is shown through [errorSink].
private suspend fun CoroutineScope.saveLead(
    action: suspend (Lead) -> Unit,
    lead: Lead,
    status: String,
    address: String,
    budget: Double?,
    nameInput: MutableState<String>,
    phoneInput: MutableState<String>,
    sizeInput: MutableState<String>,
    referrerInput: MutableState<String>,
    sourceInput: MutableState<String>,
    propertyTypeInput: MutableState<String>,
    channelInput: MutableState<String>,
    notesInput: MutableState<String>,
    errorSink: MutableState<String>,
) {
    try {
        // Only the name and phone are trimmed; the other text fields are passed on as typed.
        val name = nameInput.value.trim()
        val phone = phoneInput.value.trim()
        val size = sizeInput.value
        val referrer = referrerInput.value
        val source = sourceInput.value
        val propertyType = propertyTypeInput.value
        val channel = channelInput.value
        val notes = notesInput.value
        // The notes field is stored in lotOfInterest, and the address, budget and status come from
        // the parameters rather than from form state.
        action(
            lead.copy(
                name = name,
                phoneNumber = phone,
                propertyLocation = address,
                budgetEstimate = budget,
                propertySize = size,
                referrerName = referrer,
                source = source,
                propertyType = propertyType,
                preferredChannel = channel,
                lotOfInterest = notes,
                status = status
            )
        )
    } catch (e: Throwable) {
        // A thrown error that has no message falls back to a fixed text.
        errorSink.value = e.message ?: "Erro ao salvar."
    }
}
