/*
 * Holds one sales lead as a serializable record whose JSON uses snake_case keys mapped through
 * SerialName. Contact times are stored as epoch milliseconds and read as Instant through computed
 * getters.
 */
package crm.model

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, name, lastContactMillis, reminderIntervalDays and nextContactDueMillis lack defaults,
 * so decoding fails if one is absent; budgetEstimate, actualCommission and registrationNumber stay
 * null when missing.
 */
@Serializable
data class Lead(
    val id: String,
    @SerialName("user_id")
    val userId: String = "",
    val name: String,
    @SerialName("last_contact")
    val lastContactMillis: Long,
    @SerialName("reminder_interval_days")
    val reminderIntervalDays: Int,
    @SerialName("next_contact_due")
    val nextContactDueMillis: Long,
    @SerialName("phone_number")
    val phoneNumber: String = "",
    val status: String = "COLD_LEAD",
    @SerialName("lot_of_interest")
    val lotOfInterest: String = "",
    @SerialName("budget_estimate")
    val budgetEstimate: Double? = null,
    @SerialName("preferred_channel")
    val preferredChannel: String = "",
    @SerialName("actual_commission")
    val actualCommission: Double? = null,
    @SerialName("next_contact_notes")
    val nextContactNotes: String = "",
    val source: String = "",
    @SerialName("referrer_name")
    val referrerName: String = "",
    @SerialName("property_type")
    val propertyType: String = "",
    @SerialName("property_location")
    val propertyLocation: String = "",
    @SerialName("property_size")
    val propertySize: String = "",
    @SerialName("registration_number")
    val registrationNumber: Int? = null,
    @SerialName("quick_note")
    val quickNote: String = ""
) {
    /**
     * Has no backing field, so it is not serialized and is rebuilt on each access; for example, 0
     * gives 1970-01-01T00:00:00Z.
     */
    val lastContact: Instant get() = Instant.fromEpochMilliseconds(lastContactMillis)
    /**
     * nextContactDueMillis is stored on its own and is not derived here from lastContactMillis and
     * reminderIntervalDays.
     */
    val nextContactDue: Instant get() = Instant.fromEpochMilliseconds(nextContactDueMillis)
}
