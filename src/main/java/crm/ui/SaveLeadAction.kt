package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the form fields onto leadToSave and hands the result to leadSaveAction; any failure
 * becomes a message in errorField instead of propagating.
 */
private suspend fun CoroutineScope.SaveLeadAction(
    leadSaveAction: suspend (Lead) -> Unit,
    leadToSave: Lead,
    leadSource: Int,
    leadNote: String,
    leadValue: Double?,
    onSaved: suspend (String?) -> Unit,
    leadStatus: String?,
    nameField: MutableState<String>,
    phoneField: MutableState<String>,
    emailField: MutableState<String>,
    cityField: MutableState<String>,
    stateField: MutableState<String>,
    zipField: MutableState<String>,
    sourceField: MutableState<String>,
    notesField: MutableState<String>,
    errorField: MutableState<String>
) {
    try {
        // Only name and phone are trimmed; email, city and the other fields are saved exactly as
        // typed.
        val name = nameField.value.trim()
        val phone = phoneField.value.trim()
        val email = emailField.value
        val city = cityField.value
        leadSaveAction(
            leadToSave.copy(
                name = name,
                phoneNumber = phone,
                reminderIntervalDays = leadSource,
                nextContactDueMillis = leadToSave.nextContactDueMillis,
                nextContactNotes = leadNote,
                budgetEstimate = leadValue,
                referrerName = email,
                propertyLocation = city,
                propertySize = stateField.value,
                propertyType = zipField.value,
                source = sourceField.value,
                lotOfInterest = notesField.value,
                quickNote = leadToSave.quickNote
            )
        )
        // Runs only after leadSaveAction returns normally, so a failed save never reports success.
        onSaved(leadStatus)
    } catch (t: Throwable) {
        // Catching Throwable also catches coroutine cancellation, which then shows as an error
        // message instead of cancelling.
        errorField.value = t.message ?: "Erro ao salvar."
    }
}
