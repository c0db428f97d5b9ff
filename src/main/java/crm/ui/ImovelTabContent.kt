/*
 * Renders the property tab, picking a two-pane or a one-pane layout from the width it is given,
 * and keeps all of its state in Compose holders that the caller passes in. Reading those holders
 * during composition decides what appears: the selected property chooses between a detail pane and
 * the list or a placeholder. Selection and add callbacks write straight into the holders through
 * small private helpers. Save and delete launch coroutines in the shared scope that call
 * saveProperty or deleteProperty with every holder, so their results reach the screen only as
 * state changes.
 */
package crm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The class holds no state of its own. Every value sits in caller-owned MutableState holders, so
 * any other composable that reads the same holders sees each change made here.
 */
internal class ImovelTabContent(
    private val propertyRepository: PropertyRepository,
    private val statusLabels: Map<String, String>,
    private val scope: CoroutineScope,
    private val negotiationRepository: NegotiationRepository,
    private val propertiesHolder: MutableState<List<Property>>,
    private val propertyHolder: MutableState<Property?>,
    private val loadingHolder: MutableState<Boolean>,
    private val dialogOpenHolder: MutableState<Boolean>,
    private val negotiationsHolder: MutableState<List<Negotiation>>,
    private val messageHolder: MutableState<String?>,
) {

    /**
     * Called as a composable with the enclosing BoxWithConstraints scope. The width test runs
     * again on each recomposition, so crossing the threshold swaps layouts: 800.dp gives two
     * panes, while 600.dp gives one.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
                // Wide layout: list and detail side by side; narrow layout: one pane at a time
                if (boxScope.maxWidth > 700.dp) {
                    // The list pane is fixed at 300.dp and the divider takes 1.dp, and weight(1f)
                    // gives the detail pane the rest. At a width of 1000.dp the detail pane gets
                    // 699.dp.
                    Row(modifier = Modifier.fillMaxSize()) {
                        val propertiesList = propertiesHolder.value
                        val selectedProperty = propertyHolder.value
                        val loading = loadingHolder.value
                        // Inside this receiver lambda, this is the tapped Property, not the class.
                        // Because remember has no keys, the same lambda instance is kept across
                        // recompositions.
                        val onSelect = remember<Property.() -> Unit> { { updateProperty(propertyHolder, this) } }
                        val onAddNew = remember<() -> Unit> { { setFlagOn(dialogOpenHolder) } }
                        PropertyScreen(propertiesList, selectedProperty, loading, onSelect, onAddNew, Modifier.width(300.dp).fillMaxHeight())
                        Divider(modifier = Modifier.width(1.dp).fillMaxHeight(), color = ThemeTokens.border)
                        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                            if (propertyHolder.value != null) {
                                // The !! relies on the null check just above.
                                val selectedProperty = propertyHolder.value!!
                                val negotiationsList = negotiationsHolder.value
                                // The lambda is rebuilt only when the scope or either repository
                                // changes. It takes the edited property as its argument, so the
                                // value saved comes from PropertyDetail and not from
                                // propertyHolder.
                                val onSave = remember(scope, propertyRepository, negotiationRepository) {
                                    { property: Property -> launchSaveWide(scope, propertyRepository, propertiesHolder, propertyHolder, negotiationRepository, negotiationsHolder, loadingHolder, messageHolder, property) }
                                }
                                val onDelete = remember(scope, propertyRepository, negotiationRepository) {
                                    { launchDeleteWide(scope, propertyRepository, propertiesHolder, propertyHolder, negotiationRepository, negotiationsHolder, loadingHolder, messageHolder) }
                                }
                                // No back callback is passed here because the list stays visible
                                // beside the detail pane.
                                PropertyDetail(selectedProperty, propertyRepository, negotiationsList, statusLabels, onSave, onDelete)
                            } else {
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    Text("Selecione um imóvel ou cadastre um novo.", color = ThemeTokens.textSecondary, style = MaterialTheme.typography.body1)
                                }
                            }
                        }
                    }
                } else {
                    // In the narrow layout, a selection replaces the list with the detail pane,
                    // and clearing the selection brings the list back.
                    if (propertyHolder.value != null) {
                        val selectedProperty = propertyHolder.value!!
                        val negotiationsList = negotiationsHolder.value
                        val onSave = remember(scope, propertyRepository, negotiationRepository) {
                            { property: Property -> launchSaveNarrow(scope, propertyRepository, propertiesHolder, propertyHolder, negotiationRepository, negotiationsHolder, loadingHolder, messageHolder, property) }
                        }
                        val onDelete = remember(scope, propertyRepository, negotiationRepository) {
                            { launchDeleteNarrow(scope, propertyRepository, propertiesHolder, propertyHolder, negotiationRepository, negotiationsHolder, loadingHolder, messageHolder) }
                        }
                        // This sets the selection to null, so the next recomposition takes the
                        // else branch and shows the list again.
                        val onBack = remember<() -> Unit> { { clearProperty(propertyHolder) } }
                        PropertyDetail(selectedProperty, propertyRepository, negotiationsList, statusLabels, onSave, onDelete, onBack)
                    } else {
                        Box(modifier = Modifier.fillMaxSize()) {
                            val propertiesList = propertiesHolder.value
                            val selectedProperty = propertyHolder.value
                            val loading = loadingHolder.value
                            val onSelect = remember<Property.() -> Unit> { { assignProperty(propertyHolder, this) } }
                            val onAddNew = remember<() -> Unit> { { markActive(dialogOpenHolder) } }
                            // Both this onAddNew and the floating button below set the same dialog
                            // flag to true, so each of them opens the same dialog state.
                            PropertyScreen(propertiesList, selectedProperty, loading, onSelect, onAddNew, Modifier.fillMaxSize(), false)
                            val onFabClick = remember<() -> Unit> { { markOpen(dialogOpenHolder) } }
                            // It is declared after PropertyScreen inside the Box, so it is drawn
                            // on top of the list. It is pinned to the bottom-end corner with 20.dp
                            // of padding.
                            FloatingActionButton(
                                onClick = onFabClick,
                                modifier = Modifier.align(Alignment.BottomEnd).padding(20.dp),
                                backgroundColor = ThemeTokens.accent,
                                contentColor = Color.White,
                            ) {
                                Icon(Icons.Default.Add, contentDescription = null)
                            }
                        }
                    }
                }
            }

    /**
     * The wide list uses this helper. It makes the same setSelectedProperty call that
     * assignProperty makes for the narrow list.
     */
    private fun updateProperty(holder: MutableState<Property?>, property: Property) {
        setSelectedProperty(holder, property)
    }

    /**
     * Each of the three dialog helpers passes true, and nothing in this class sets the flag back
     * to false.
     */
    private fun setFlagOn(holder: MutableState<Boolean>) {
        showDialog(holder, true)
    }

    private fun assignProperty(holder: MutableState<Property?>, property: Property) {
        setSelectedProperty(holder, property)
    }

    /**
     * After this null assignment, invoke shows the list in the narrow layout or the placeholder
     * text in the wide one.
     */
    private fun clearProperty(holder: MutableState<Property?>) {
        setSelectedProperty(holder, null)
    }

    private fun markActive(holder: MutableState<Boolean>) {
        showDialog(holder, true)
    }

    private fun markOpen(holder: MutableState<Boolean>) {
        showDialog(holder, true)
    }

    /**
     * Returns at once, with the save still running in the scope. Its outcome shows up only through
     * the list, selection, negotiations, loading and message holders. The body matches
     * launchSaveNarrow.
     */
    private fun launchSaveWide(
        scope: CoroutineScope,
        propertyRepository: PropertyRepository,
        propertiesHolder: MutableState<List<Property>>,
        propertyHolder: MutableState<Property?>,
        negotiationRepository: NegotiationRepository,
        negotiationsHolder: MutableState<List<Negotiation>>,
        loadingHolder: MutableState<Boolean>,
        messageHolder: MutableState<String?>,
        property: Property,
    ) {
        // Because the job is a child of scope, cancelling that scope also cancels a save that has
        // not finished.
        scope.launch {
            saveProperty(propertyRepository, property, propertyHolder, propertiesHolder, negotiationRepository, negotiationsHolder, loadingHolder, messageHolder)
        }
    }

    /**
     * Fire-and-forget launch of deleteProperty. Because the job is not kept, repeated taps can
     * start several deletes that overlap.
     */
    private fun launchDeleteNarrow(
        scope: CoroutineScope,
        propertyRepository: PropertyRepository,
        propertiesHolder: MutableState<List<Property>>,
        propertyHolder: MutableState<Property?>,
        negotiationRepository: NegotiationRepository,
        negotiationsHolder: MutableState<List<Negotiation>>,
        loadingHolder: MutableState<Boolean>,
        messageHolder: MutableState<String?>,
    ) {
        // deleteProperty is given no property argument, so the holders it receives are the only
        // way it can tell which property to delete.
        scope.launch {
            deleteProperty(propertyRepository, propertyHolder, propertiesHolder, negotiationRepository, negotiationsHolder, loadingHolder, messageHolder)
        }
    }

    /**
     * Runs saveProperty in the shared scope with the given property, and returns without
     * waiting for it.
     */
    private fun launchSaveNarrow(
        scope: CoroutineScope,
        propertyRepository: PropertyRepository,
        propertiesHolder: MutableState<List<Property>>,
        propertyHolder: MutableState<Property?>,
        negotiationRepository: NegotiationRepository,
        negotiationsHolder: MutableState<List<Negotiation>>,
        loadingHolder: MutableState<Boolean>,
        messageHolder: MutableState<String?>,
        property: Property,
    ) {
        // The property here is the argument that PropertyDetail handed to onSave, so edits not yet
        // in propertyHolder are still the ones saved.
        scope.launch {
            saveProperty(propertyRepository, property, propertyHolder, propertiesHolder, negotiationRepository, negotiationsHolder, loadingHolder, messageHolder)
        }
    }

    /**
     * Fire-and-forget launch of deleteProperty. It receives every holder so it can update
     * the list, the selection, the negotiations, the loading flag and the message.
     */
    private fun launchDeleteWide(
        scope: CoroutineScope,
        propertyRepository: PropertyRepository,
        propertiesHolder: MutableState<List<Property>>,
        propertyHolder: MutableState<Property?>,
        negotiationRepository: NegotiationRepository,
        negotiationsHolder: MutableState<List<Negotiation>>,
        loadingHolder: MutableState<Boolean>,
        messageHolder: MutableState<String?>,
    ) {
        // The body matches launchDeleteNarrow, so both layouts go through the same delete path
        // with the same holders.
        scope.launch {
            deleteProperty(propertyRepository, propertyHolder, propertiesHolder, negotiationRepository, negotiationsHolder, loadingHolder, messageHolder)
        }
    }

}
