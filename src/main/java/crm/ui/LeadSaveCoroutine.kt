package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead

private suspend fun leadSaveCoroutine(
    onSave: suspend (Lead) -> Unit,
    sourceName: String,
    lead: Lead,
    sellerFeeValue: Double?,
    titleInput: MutableState<String>,
    descriptionInput: MutableState<String>,
    tagsInput: MutableState<String>,
    addressInput: MutableState<String>,
    cityInput: MutableState<String>,
    stateInput: MutableState<String>,
    zipInput: MutableState<String>,
    noteInput: MutableState<String>,
) {
    // Any exception from reading inputs or from onSave is passed on, so the caller learns of a
    // failed save.
    run {
        // Title and description are trimmed; quickNote is carried over unchanged.
        val updatedLead = lead.copy(
            name = readTitleInput(titleInput).trim(),
            phoneNumber = readDescriptionInput(descriptionInput).trim(),
            source = sourceName,
            budgetEstimate = sellerFeeValue,
            referrerName = readTagsInput(tagsInput),
            propertyLocation = readAddressInput(addressInput),
            propertySize = readCityInput(cityInput),
            propertyType = readStateInput(stateInput),
            preferredChannel = readZipInput(zipInput),
            lotOfInterest = readNoteInput(noteInput),
            quickNote = lead.quickNote
        )
        onSave(updatedLead)
    }
}

// The inputs as the save reads them.
private fun readTitleInput(state: MutableState<String>) = state.value
private fun readDescriptionInput(state: MutableState<String>) = state.value
private fun readTagsInput(state: MutableState<String>) = state.value
private fun readAddressInput(state: MutableState<String>) = state.value
private fun readCityInput(state: MutableState<String>) = state.value
private fun readStateInput(state: MutableState<String>) = state.value
private fun readZipInput(state: MutableState<String>) = state.value
private fun readNoteInput(state: MutableState<String>) = state.value
