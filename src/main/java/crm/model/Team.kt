/*
 * Serializable team record that maps snake_case JSON keys onto properties, with created_at stored
 * as a raw Long.
 */
package crm.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val id: String,
    val name: String,
    @SerialName("owner_id") val ownerId: String,
    @SerialName("invite_code") val inviteCode: String,
    @SerialName("created_at") val createdAt: Long,
)
