package crm.ui

import b.c.d.ac
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository

/**
 * Loads the property list only when it is empty; a list that already has entries is left as is and
 * nothing is fetched.
 */
suspend fun loadProperties(
    propertiesState: ac<List<Property>>,
    propertyState: ac<Property?>,
    propertyRepository: PropertyRepository,
    negotiationRepository: NegotiationRepository,
    negotiationsState: ac<List<Negotiation>>,
    loadingState: ac<Boolean>
) {
    val current = getPropertyList(propertiesState)
    // An empty list triggers pushAutoSelect with no property argument.
    if (current.isEmpty()) {
        pushAutoSelect(propertyState, propertyRepository, propertiesState, negotiationRepository, negotiationsState, loadingState)
    }
}
