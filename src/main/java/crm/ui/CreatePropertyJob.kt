/*
 * Creates a property through the repository, reloads the property and negotiation lists with the
 * new record preferred, then selects it. Any failure other than coroutine cancellation is not
 * thrown; it becomes a Portuguese message in errorMessage.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Negotiation
import crm.model.Property
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun CreatePropertyJob(
    propertyRepository: PropertyRepository,
    title: String,
    area: String,
    type: String,
    price: Double?,
    address: String,
    notes: String,
    selectedProperty: MutableState<Property?>,
    properties: MutableState<List<Property>>,
    negotiationRepository: NegotiationRepository,
    negotiations: MutableState<List<Negotiation>>,
    isBusy: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    runCatching {
        val created =
            propertyRepository.createProperty(
                title = title,
                area = area,
                type = type,
                price = price,
                address = address,
                description = notes,
            )
        // A failure in this reload is still reported as a creation error, even though the property
        // has already been saved by then.
        loadPropertyData(
            selectedProperty = selectedProperty,
            propertyRepository = propertyRepository,
            properties = properties,
            negotiationRepository = negotiationRepository,
            negotiations = negotiations,
            isBusy = isBusy,
            preferredProperty = created,
        )
        setSelectedProperty(selectedProperty, created)
    }.onFailure { error ->
        if (error is CancellationException) throw error
        // The detail is cut to 100 characters, so a 250-character message shows only its first
        // 100. A null message falls back to the connection hint.
        val detail = error.message?.take(100) ?: "verifique a conexão."
        setMessageState(errorMessage, "Erro ao criar imóvel: $detail")
    }
}
