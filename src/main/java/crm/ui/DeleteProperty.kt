/*
 * Deletes the selected property, clears the selection and reloads the property list with no
 * preferred property; any exception in these steps is reported through messageState instead of
 * propagating.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository

suspend fun deleteProperty(
    propertyRepository: PropertyRepository,
    propertyState: MutableState<Property?>,
    propertiesState: MutableState<List<Property>>,
    negotiationRepository: NegotiationRepository,
    negotiationsState: MutableState<List<Negotiation>>,
    loadingState: MutableState<Boolean>,
    messageState: MutableState<String?>
) {
    runCatching {
        // With nothing selected the !! throws NullPointerException, which runCatching catches, so
        // the user sees the error message rather than a crash.
        val selectedProperty = getSelectedPropertyState(propertyState)!!
        propertyRepository.deleteProperty(selectedProperty.id)
        setSelectedProperty(propertyState, null)
        reloadPropertiesAndSelect(propertyState, propertyRepository, propertiesState, negotiationRepository, negotiationsState, loadingState, null)
    }.onFailure { error -> setError(messageState, "Erro ao excluir im\u00f3vel: ${error.message?.take(100) ?: "verifique a conex\u00e3o."}") }
}
