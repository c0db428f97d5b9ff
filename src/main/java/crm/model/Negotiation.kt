/*
 * Holds one negotiation record for serialization, mapping snake_case keys to Kotlin properties and
 * exposing the creation time as an Instant.
 */
package crm.model

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults (id, leadId, createdAt, updatedAt) must be present when decoding;
 * the others fall back to their defaults.
 */
@Serializable
data class Negotiation(
    val id: String,
    @SerialName("user_id")
    val userId: String = "",
    @SerialName("lead_id")
    val leadId: String,
    @SerialName("property_id")
    val propertyId: String? = null,
    val status: String = "EM_ANDAMENTO",
    @SerialName("proposed_value")
    val proposedValue: Double? = null,
    val notes: String = "",
    @SerialName("created_at")
    val createdAt: Long,
    @SerialName("updated_at")
    val updatedAt: Long
) {
    /**
     * Has no backing field, so it is not serialized and is recomputed from createdAt, read as
     * epoch milliseconds, on each access.
     */
    val createdAtInstant: Instant
        get() = Instant.fromEpochMilliseconds(createdAt)
}
