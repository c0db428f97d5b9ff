package crm.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A member of a team. */
@Serializable
data class TeamMember(
    @SerialName("team_id")      val teamId: String,
    @SerialName("user_id")      val userId: String,
    val role: String = "AGENT",
    @SerialName("display_name") val displayName: String = "",
    @SerialName("created_at")   val createdAt: Long,
)
