package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository

// One-line state accessors used by the property and negotiation pieces.

internal fun setSelectedProperty(state: MutableState<Property?>, property: Property?) { state.value = property }

internal fun showDialog(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

internal fun getSelectedPropertyState(state: MutableState<Property?>): Property? = state.value

internal fun getPropertyList(state: MutableState<List<Property>>): List<Property> = state.value

internal fun setMessageState(state: MutableState<String?>, message: String) { state.value = message }

internal fun setConfirmDialogVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

internal fun isCreating(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writes through setMessageState, so errors and messages use the same kind of state.
 */
internal fun setError(state: MutableState<String?>, message: String) = setMessageState(state, message)

/**
 * Reloads the property list, then selects [preferred] when given, else keeps the current selection;
 * a property no longer listed is unselected. The selected property's negotiations are loaded after
 * it. The loading flag is on while this runs.
 */
internal suspend fun reloadPropertiesAndSelect(
    propertyState: MutableState<Property?>,
    propertyRepository: PropertyRepository,
    propertiesState: MutableState<List<Property>>,
    negotiationRepository: NegotiationRepository,
    negotiationsState: MutableState<List<Negotiation>>,
    loadingState: MutableState<Boolean>,
    preferred: Property? = null,
) {
    loadingState.value = true
    try {
        val list = propertyRepository.listProperties()
        propertiesState.value = list
        // Matches by id against the fresh list, so the selection points at the reloaded object. It
        // becomes null when there is neither a preferred nor a current selection, or when the id
        // is not in the list.
        propertyState.value = list.firstOrNull { it.id == (preferred ?: propertyState.value)?.id }
        // Runs after the selection is set and receives the state, not a value, so it loads
        // negotiations for the new selection.
        loadNegotiations(propertyState, negotiationRepository, negotiationsState)
    } finally {
        // Cleared in finally, so a failing list or negotiation load still turns the flag off; the
        // exception still reaches the caller.
        loadingState.value = false
    }
}

/**
 * Same as reloadPropertiesAndSelect, but preferredProperty has no default, so callers must pass
 * it, even when it is null.
 */
internal suspend fun loadPropertyData(
    selectedProperty: MutableState<Property?>,
    propertyRepository: PropertyRepository,
    properties: MutableState<List<Property>>,
    negotiationRepository: NegotiationRepository,
    negotiations: MutableState<List<Negotiation>>,
    isBusy: MutableState<Boolean>,
    preferredProperty: Property?,
) = reloadPropertiesAndSelect(selectedProperty, propertyRepository, properties, negotiationRepository, negotiations, isBusy, preferredProperty)
