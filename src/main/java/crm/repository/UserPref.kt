package crm.repository

import kotlinx.serialization.Serializable

/**
 * UserPref — a persisted user preference.
 *
 * @param user_id    owner id
 * @param key        preference key
 * @param value      serialised value
 * @param updated_at update timestamp
 */
@Serializable
data class UserPref(
    val user_id: String,
    val key: String,
    val value: String,
    val updated_at: Long,
)
