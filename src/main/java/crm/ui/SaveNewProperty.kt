/*
 * Persists a property, reloads the list and negotiations with that property passed as the one to
 * select, then sets it as the selection; any failure becomes a message in messageState.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository

suspend fun saveNewProperty(
    propertyRepository: PropertyRepository,
    property: Property,
    propertyState: MutableState<Property?>,
    propertiesState: MutableState<List<Property>>,
    negotiationRepository: NegotiationRepository,
    negotiationsState: MutableState<List<Negotiation>>,
    loadingState: MutableState<Boolean>,
    messageState: MutableState<String?>
) {
    runCatching {
        // This is the same update call that saveProperty makes; this path has no separate insert.
        propertyRepository.updateProperty(property)
        reloadPropertiesAndSelect(propertyState, propertyRepository, propertiesState, negotiationRepository, negotiationsState, loadingState, property)
        setSelectedProperty(propertyState, property)
    }.onFailure { error -> setError(messageState, "Erro ao salvar im\u00f3vel: ${error.message?.take(100) ?: "verifique a conex\u00e3o."}") }
}
