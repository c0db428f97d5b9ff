/*
 * Serializable sale record whose snake_case JSON keys map onto its properties; user_id may be
 * absent when decoding, since the property has a default.
 */
package crm.model

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Sale(
    val id: String,
    @SerialName("lead_id") val leadId: String,
    @SerialName("user_id") val userId: String = "",
    @SerialName("items_sold") val itemsSold: String,
    @SerialName("commission_amount") val commissionAmount: Double,
    @SerialName("created_at") val createdAt: Long,
) {
    /**
     * Recomputed from the epoch-millisecond field on each read; it has no backing field, so it is
     * not serialized.
     */
    val createdAtInstant: Instant get() = Instant.fromEpochMilliseconds(createdAt)
}
