package crm.ui

import b.c.d.ac
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository

suspend fun loadNegotiations(
    propertyState: ac<Property?>,
    negotiationRepository: NegotiationRepository,
    negotiationsState: ac<List<Negotiation>>
) {
    // With no selected property the list is cleared; nothing is fetched.
    val selectedProperty = getSelectedPropertyState(propertyState)
    val negotiations = selectedProperty?.let { property ->
        runCatching { negotiationRepository.findByPropertyId(property.id) }.getOrElse { emptyList() }
    } ?: emptyList()
    setNegotiations(negotiationsState, negotiations)
}
