package crm.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A user's plan and when it expires. */
@Serializable
data class UserPlan(
    val plan: String = "FREE",
    @SerialName("plan_expires_at") val planExpiresAt: String? = null,
)
