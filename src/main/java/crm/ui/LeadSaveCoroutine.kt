package crm.ui

import b.c.d.ac
import crm.model.Lead

private suspend fun leadSaveCoroutine(
    onSave: suspend (Lead) -> Unit,
    sourceName: String,
    lead: Lead,
    sellerFeeValue: Double?,
    titleInput: ac<String>,
    descriptionInput: ac<String>,
    tagsInput: ac<String>,
    addressInput: ac<String>,
    cityInput: ac<String>,
    stateInput: ac<String>,
    zipInput: ac<String>,
    noteInput: ac<String>,
) {
    // Any exception from reading inputs or from onSave is swallowed, so a failed save leaves no
    // error visible to the caller.
    runCatching {
        // Title and description are trimmed; source is normalized while the raw name is kept in
        // originalSource; quickNote is carried over unchanged.
        val updatedLead = lead.copy(
            descricao = readTitleInput(titleInput).trim(),
            subtitulo = readDescriptionInput(descriptionInput).trim(),
            source = normalizeSource(sourceName),
            originalSource = sourceName,
            valorImovel = sellerFeeValue,
            tags = readTagsInput(tagsInput),
            endereco = readAddressInput(addressInput),
            city = readCityInput(cityInput),
            state = readStateInput(stateInput),
            zip = readZipInput(zipInput),
            warehouseNotes = readNoteInput(noteInput),
            quickNote = lead.quickNote
        )
        onSave(updatedLead)
    }
}
