/*
 * Deletes one negotiation, whose id is fixed at construction, then reloads the selected lead's
 * negotiation list into the shared state.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import crm.model.Negotiation
import crm.repository.NegotiationRepository
import kotlinx.coroutines.CoroutineScope

internal class DeleteNegotiationAndReload(
    private val repository: NegotiationRepository,
    private val negotiationId: String,
    private val selectedLead: MutableState<Lead?>,
    private val negotiationsTarget: MutableState<List<Negotiation>?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A failed delete is ignored; the list is reloaded either way.
        runCatching { repository.deleteNegotiation(negotiationId) }
        // With no lead selected, the method returns after the delete and leaves the list
        // untouched.
        val currentLead = selectedLead.value ?: return
        // A failed lookup shows an empty list.
        negotiationsTarget.value =
            runCatching { repository.findByLeadId(currentLead.id) }.getOrDefault(emptyList())
    }
}
