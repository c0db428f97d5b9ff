/*
 * Deletes the selected property and clears the selection. It then reloads properties and
 * negotiations with no preferred property. Any error is caught and shown as a Portuguese message
 * in errorMessage.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository

private suspend fun DeletePropertyJob(
    propertyRepository: PropertyRepository,
    selectedProperty: MutableState<Property?>,
    properties: MutableState<List<Property>>,
    negotiationRepository: NegotiationRepository,
    negotiations: MutableState<List<Negotiation>>,
    isBusy: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    runCatching {
        // With no selection, !! throws inside runCatching. Nothing is deleted, and the failure is
        // reported like any other.
        val id = getSelectedPropertyState(selectedProperty)!!.id
        propertyRepository.deleteProperty(id)
        // The selection is cleared before the reload, so loadPropertyData starts with no selected
        // property.
        setSelectedProperty(selectedProperty, null)
        loadPropertyData(
            selectedProperty = selectedProperty,
            propertyRepository = propertyRepository,
            properties = properties,
            negotiationRepository = negotiationRepository,
            negotiations = negotiations,
            isBusy = isBusy,
            preferredProperty = null,
        )
    }.onFailure { error ->
        val detail = error.message?.take(100) ?: "verifique a conexão."
        setMessageState(errorMessage, "Erro ao excluir imóvel: $detail")
    }
}
