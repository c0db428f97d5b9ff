/*
 * Saves an edited property, refreshes the property list and negotiations, and keeps the saved
 * property selected; any failure becomes a message in messageState.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository

suspend fun saveProperty(
    propertyRepository: PropertyRepository,
    property: Property,
    propertyState: MutableState<Property?>,
    propertiesState: MutableState<List<Property>>,
    negotiationRepository: NegotiationRepository,
    negotiationsState: MutableState<List<Negotiation>>,
    loadingState: MutableState<Boolean>,
    messageState: MutableState<String?>
) {
    // If updateProperty throws, the reload and the selection are skipped; the error text is cut to
    // its first 100 characters, and a null message falls back to a fixed connection hint.
    runCatching {
        // The reload runs only after the update has returned, so the refreshed list already
        // contains the saved values.
        propertyRepository.updateProperty(property)
        reloadPropertiesAndSelect(propertyState, propertyRepository, propertiesState, negotiationRepository, negotiationsState, loadingState, property)
        // Selection is set after reloadPropertiesAndSelect, so the saved property stays selected whatever
        // that call chose.
        setSelectedProperty(propertyState, property)
    }.onFailure { error -> setError(messageState, "Erro ao salvar im\u00f3vel: ${error.message?.take(100) ?: "verifique a conex\u00e3o."}") }
}
