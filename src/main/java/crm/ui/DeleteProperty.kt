package crm.ui

import b.c.d.ac
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository

suspend fun deleteProperty(
    propertyRepository: PropertyRepository,
    propertyState: ac<Property?>,
    propertiesState: ac<List<Property>>,
    negotiationRepository: NegotiationRepository,
    negotiationsState: ac<List<Negotiation>>,
    loadingState: ac<Boolean>,
    messageState: ac<String?>
) {
    runCatching {
        // With nothing selected, !! throws and the user sees the delete error message instead of a
        // crash.
        val selectedProperty = getSelectedPropertyState(propertyState)!!
        propertyRepository.deleteProperty(selectedProperty.id)
        // Selection is cleared before the reload, and null is passed so no deleted property is
        // reselected.
        setSelectedProperty(propertyState, null)
        pushAutoSelect(propertyState, propertyRepository, propertiesState, negotiationRepository, negotiationsState, loadingState, null)
    }.onFailure { error -> setError(messageState, "Erro ao excluir im\u00f3vel: ${error.message?.take(100) ?: "verifique a conex\u00e3o."}") }
}
