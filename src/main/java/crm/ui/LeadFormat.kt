package crm.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import crm.PreferencesStore
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Negotiation
import crm.model.Sale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

// Shared helpers of the leads area: phone and date formatting, date parsing, the per-status
// reminder interval, the status list and the small state accessors the use cases call.

/** Phone digits shown with the same rules as the typing mask (PhoneMaskFilter). */
fun formatPhone(phone: String): String {
    val digits = phone.filter { it.isDigit() }
    // Text with no digits at all is returned unchanged rather than as an empty string.
    if (digits.isEmpty()) return phone
    return PhoneMaskFilter().filter(AnnotatedString(digits)).text.text
}

/**
 * JvmName prevents a JVM signature clash. Both this extension and the top-level
 * formatPhone(String) would compile to a static method taking one String.
 */
@JvmName("formatPhoneExt")
fun String.formatPhone(): String = formatPhone(this)

/** dd/MM/yyyy in the system time zone. */
fun formatDate(instant: Instant): String {
    val d = instant.toLocalDateTime(TimeZone.currentSystemDefault()).date
    // Day and month are zero-padded, so 5 March 2024 prints as 05/03/2024.
    return "%02d/%02d/%d".format(d.dayOfMonth, d.monthNumber, d.year)
}

/**
 * Same clash as formatPhoneExt, here with formatDate(Instant).
 */
@JvmName("formatDateExt")
fun Instant.formatDate(): String = formatDate(this)

/** dd/MM/yyyy HH:mm, as the financial panel shows it. */
fun Instant.formatTimestamp(): String = formatDateTime(this)

/** Reads "dd/MM/yyyy" or the date field's raw "ddMMyyyy"; anything else (or no such day) is null. */
fun parseDate(text: String): LocalDate? {
    val digits = text.trim().filter { it.isDigit() }
    // Both checks are needed. The digit count rejects extra digits, and the regex allows slashes
    // only after the day and the month. "05/03/2024" and "05032024" pass, but "5/3/2024" has 6
    // digits and fails.
    if (digits.length != 8 || !Regex("""\d{2}/?\d{2}/?\d{4}""").matches(text.trim())) return null
    return runCatching {
        // The digits are read as day, month, year. LocalDate throws on a day that does not exist,
        // such as "31022024", and runCatching turns that into null.
        LocalDate(digits.substring(4, 8).toInt(), digits.substring(2, 4).toInt(), digits.substring(0, 2).toInt())
    }.getOrNull()
}

/**
 * Days until the next contact for a lead in [status]: the interval kept by the settings screen
 * (`reminder_days_<status>`), 7 when none is kept.
 */
fun daysForStatus(status: String): Int =
    PreferencesStore.getString("reminder_days_$status", null)?.toIntOrNull() ?: 7

/** Status codes in the user's order. */
fun statusKeys(): List<String> = LeadStatus.statusNames

/** Status code → label. */
fun statusLabels(): Map<String, String> = LeadStatus.statusLabels

internal fun currentLead(leadState: MutableState<Lead?>): Lead? = leadState.value

internal fun <T> setDialogFlag(state: MutableState<T>, value: T) {
    state.value = value
}

// Setters of the lead-detail loaders (LeadDetailLoader, LeadHistoryLoader, LeadNegotiationLoader,
// loadLeadHistoryAndSales).
internal fun setHistory(history: MutableState<List<InteractionHistory>>, list: List<InteractionHistory>) {
    history.value = list
}

internal fun setHistories(histories: MutableState<List<InteractionHistory>>, list: List<InteractionHistory>) {
    histories.value = list
}

internal fun setSales(sales: MutableState<List<Sale>>, list: List<Sale>) {
    sales.value = list
}

internal fun setNegotiations(negotiations: MutableState<List<Negotiation>>, list: List<Negotiation>) {
    negotiations.value = list
}

internal fun MutableState<List<InteractionHistory>>.storeHistory(list: List<InteractionHistory>) {
    value = list
}

internal fun MutableState<List<Sale>>.storeSales(list: List<Sale>) {
    value = list
}
