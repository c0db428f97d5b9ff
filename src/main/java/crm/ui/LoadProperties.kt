/*
 * Loads properties lazily: the reload runs only while the list state is empty, so repeated calls
 * do not hit the repository again.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository

suspend fun loadProperties(
    propertiesState: MutableState<List<Property>>,
    propertyState: MutableState<Property?>,
    propertyRepository: PropertyRepository,
    negotiationRepository: NegotiationRepository,
    negotiationsState: MutableState<List<Negotiation>>,
    loadingState: MutableState<Boolean>
) {
    // A list already holding, say, 3 properties makes this a no-op, so edits made elsewhere are
    // not refreshed here.
    val current = getPropertyList(propertiesState)
    // An empty list triggers reloadPropertiesAndSelect with no property argument.
    if (current.isEmpty()) {
        reloadPropertiesAndSelect(propertyState, propertyRepository, propertiesState, negotiationRepository, negotiationsState, loadingState)
    }
}
