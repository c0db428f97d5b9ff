/*
 * Holds one property record for kotlinx serialization, mapping the user_id and created_at JSON
 * keys; only id and createdAt must be present when decoding.
 */
package crm.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any absent field decodes to its default, so status becomes AVAILABLE and price stays null.
 */
@Serializable
data class Property(
        val id: String,
        @SerialName("user_id") val userId: String = "",
        val title: String = "",
        val address: String = "",
        val type: String = "",
        val price: Double? = null,
        val area: String = "",
        val status: String = "AVAILABLE",
        val description: String = "",
        @SerialName("created_at") val createdAt: Long,
)
