package crm.model

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An immutable record of an interaction with a lead.
 */
@Serializable
data class InteractionHistory(
    val id: String,
    @SerialName("lead_id") val leadId: String,
    @SerialName("user_id") val userId: String = "",
    // `timestamp` is kept as epoch millis; the computed `timestamp` property below
    // exposes it as an `Instant`.
    @SerialName("timestamp") val epochMillis: Long,
    val notes: String,
    /** Kind of interaction; defaults to "ATENDIMENTO". */
    val type: String = "ATENDIMENTO",
    /** Epoch millis of the scheduled date this interaction covers, or null when there is none. */
    @SerialName("scheduled_date") val scheduledDate: Long? = null,
) {
    /**
     * Computed on each access rather than stored, so it is not serialized; the wire field stays
     * "timestamp" holding millis. For example, 1000 becomes 1970-01-01T00:00:01Z.
     */
    val timestamp: Instant get() = Instant.fromEpochMilliseconds(epochMillis)
}
