package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead

private suspend fun leadSaveCoroutine(
    onSave: suspend (Lead) -> Unit,
    sourceName: String,
    lead: Lead,
    budgetValue: Double?,
    nameInput: MutableState<String>,
    phoneInput: MutableState<String>,
    referrerInput: MutableState<String>,
    locationInput: MutableState<String>,
    sizeInput: MutableState<String>,
    typeInput: MutableState<String>,
    channelInput: MutableState<String>,
    lotInput: MutableState<String>,
) {
    // Any exception from reading inputs or from onSave is passed on, so the caller learns of a
    // failed save.
    run {
        // Name and phone are trimmed; quickNote is carried over unchanged.
        val updatedLead = lead.copy(
            name = readNameInput(nameInput).trim(),
            phoneNumber = readPhoneInput(phoneInput).trim(),
            source = sourceName,
            budgetEstimate = budgetValue,
            referrerName = readReferrerInput(referrerInput),
            propertyLocation = readLocationInput(locationInput),
            propertySize = readSizeInput(sizeInput),
            propertyType = readTypeInput(typeInput),
            preferredChannel = readChannelInput(channelInput),
            lotOfInterest = readLotInput(lotInput),
            quickNote = lead.quickNote
        )
        onSave(updatedLead)
    }
}

// The inputs as the save reads them.
private fun readNameInput(state: MutableState<String>) = state.value
private fun readPhoneInput(state: MutableState<String>) = state.value
private fun readReferrerInput(state: MutableState<String>) = state.value
private fun readLocationInput(state: MutableState<String>) = state.value
private fun readSizeInput(state: MutableState<String>) = state.value
private fun readTypeInput(state: MutableState<String>) = state.value
private fun readChannelInput(state: MutableState<String>) = state.value
private fun readLotInput(state: MutableState<String>) = state.value
