/*
 * The create and the reload run in order in one suspend call, and both use the lead read at the
 * start, so a later change of selection cannot split them.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.BoxScope
import crm.model.Lead
import crm.model.Negotiation
import crm.repository.NegotiationRepository

/**
 * Records a negotiation for the selected lead and then refreshes that lead's negotiation list. The
 * boxScope field is never used.
 */
internal class NegotiationClientCoroutine(
    private val repository: NegotiationRepository,
    private val boxScope: BoxScope,
    private val selectedLead: MutableState<Lead?>,
    private val negotiationsTarget: MutableState<List<Negotiation>?>
) {
    suspend operator fun invoke(
        propertyId: String?,
        accepted: Double?,
        feedback: String,
        status: String
    ) {
        // Without a selected lead this throws IllegalStateException before anything is written.
        val currentLead = selectedLead.value ?: error("Cliente não selecionado")
        repository.createNegotiation(
            leadId = currentLead.id,
            propertyId = propertyId,
            amount = accepted,
            notes = feedback,
            status = status
        )
        // Unlike the create, whose failures reach the caller, a failed reload is swallowed and
        // shows an empty list.
        negotiationsTarget.value =
            runCatching { repository.findByLeadId(currentLead.id) }.getOrDefault(emptyList())
    }
}
