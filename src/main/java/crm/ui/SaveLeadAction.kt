/*
 * Builds an updated copy of a lead from the edit form's field states plus the given reminder
 * interval, notes and budget, hands it to leadSaveAction and then calls onSaved with leadStatus.
 * Any Throwable from saving or from onSaved is caught, and its message, or a default text when the
 * message is null, is written to errorField for the form to show.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.SaveLeadAction(
    leadSaveAction: suspend (Lead) -> Unit,
    leadToSave: Lead,
    reminderIntervalDays: Int,
    nextContactNotes: String,
    budget: Double?,
    onSaved: suspend (String?) -> Unit,
    leadStatus: String?,
    nameField: MutableState<String>,
    phoneField: MutableState<String>,
    referrerField: MutableState<String>,
    locationField: MutableState<String>,
    sizeField: MutableState<String>,
    propertyTypeField: MutableState<String>,
    sourceField: MutableState<String>,
    lotField: MutableState<String>,
    errorField: MutableState<String>
) {
    try {
        // Only name and phone are trimmed; referrer, location and the other fields are saved exactly as
        // typed.
        val name = nameField.value.trim()
        val phone = phoneField.value.trim()
        val referrer = referrerField.value
        val location = locationField.value
        // nextContactDueMillis and quickNote are copied from leadToSave unchanged, so this form
        // never alters them.
        leadSaveAction(
            leadToSave.copy(
                name = name,
                phoneNumber = phone,
                reminderIntervalDays = reminderIntervalDays,
                nextContactDueMillis = leadToSave.nextContactDueMillis,
                nextContactNotes = nextContactNotes,
                budgetEstimate = budget,
                referrerName = referrer,
                propertyLocation = location,
                propertySize = sizeField.value,
                propertyType = propertyTypeField.value,
                source = sourceField.value,
                lotOfInterest = lotField.value,
                quickNote = leadToSave.quickNote
            )
        )
        // onSaved runs only after leadSaveAction returns without throwing, so a failed save never
        // reports success.
        onSaved(leadStatus)
    } catch (t: Throwable) {
        errorField.value = t.message ?: "Erro ao salvar."
    }
}
