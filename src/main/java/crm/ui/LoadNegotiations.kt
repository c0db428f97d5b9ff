/*
 * Replaces the negotiations state with those of the selected property; with no selection, or when
 * the repository call fails, the list becomes empty.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository

suspend fun loadNegotiations(
    propertyState: MutableState<Property?>,
    negotiationRepository: NegotiationRepository,
    negotiationsState: MutableState<List<Negotiation>>
) {
    val selectedProperty = getSelectedPropertyState(propertyState)
    // A lookup failure is swallowed here, so no error message is set.
    val negotiations = selectedProperty?.let { property ->
        runCatching { negotiationRepository.findByPropertyId(property.id) }.getOrElse { emptyList() }
    } ?: emptyList()
    setNegotiations(negotiationsState, negotiations)
}
