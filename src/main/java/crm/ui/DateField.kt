/*
 * Provides a date text field with a pop-up month calendar. The field's value is a digit string
 * only, up to eight digits in day-month-year order, and the visual transformation adds the slashes
 * on screen. The calendar reads that value through parseDate and writes back either the same
 * eight-digit form or an empty string. CalendarDialog keeps the shown month as its own state,
 * always the first day of a month, and lays out the days in Sunday-first weeks.
 */
package crm.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.daysUntil
import kotlinx.datetime.todayIn
import crm.ContactForm
import java.time.format.TextStyle
import java.util.Locale

/**
 * Date input: the field keeps up to eight raw digits (ddMMyyyy) and shows them as dd/mm/yyyy; the
 * trailing button opens a month calendar. Days before minDate cannot be picked there.
 */
@Composable
fun DateField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    minDate: LocalDate? = null,
) {
    var calendarOpen by remember { mutableStateOf(false) }
    // Typed or pasted text is cut down to its digits, at most eight of them: "12/03/2024" becomes
    // "12032024" and "123456789" becomes "12345678".
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.filter { c -> c.isDigit() }.take(8)) },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        label = { Text(label) },
        trailingIcon = {
            IconButton(onClick = { calendarOpen = true }, enabled = enabled, content = OpenCalendarContent.instance)
        },
        visualTransformation = DateVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        shape = ThemeTokens.controlShape,
        colors = ThemeTokens.fieldColors(),
    )
    if (calendarOpen) {
        // A picked date is written as day, month and four-digit year with leading zeros, so 5
        // March 2024 becomes "05032024"; the clear button is offered only when the field holds
        // something.
        CalendarDialog(
            selected = parseDate(value),
            minDate = minDate,
            showClear = value.isNotEmpty(),
            onSelect = { date ->
                onValueChange(ContactForm.format("%02d%02d%04d", date.dayOfMonth, date.monthNumber, date.year))
                calendarOpen = false
            },
            onClear = {
                onValueChange("")
                calendarOpen = false
            },
            onDismiss = { calendarOpen = false },
        )
    }
}

/** Trailing button content of [DateField]. */
internal object OpenCalendarContent {
    /**
     * Built once, so the button always receives the same lambda instance.
     */
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.DateRange, contentDescription = null, tint = ThemeTokens.textSecondary)
    }
}

@Composable
private fun CalendarDialog(
    selected: LocalDate?,
    minDate: LocalDate?,
    showClear: Boolean,
    onSelect: (LocalDate) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) {
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
    // With no selected date, the calendar opens on today's month.
    val start = selected ?: today
    // Remembered without a key, so the shown month is set once per opening and later changes to
    // selected do not move it; starting from day 1 means adding or removing a month never has to
    // shorten the day.
    var month by remember { mutableStateOf(LocalDate(start.year, start.monthNumber, 1)) }
    AlertDialog(
        onDismissRequest = onDismiss,
        backgroundColor = ThemeTokens.surface,
        shape = ThemeTokens.cardShape,
        title = {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { month = month.minus(1, DateTimeUnit.MONTH) }, content = CrmScreenMonthPrevButtonLambda.instance)
                // The month name in Brazilian Portuguese, with its first letter in upper case,
                // followed by the year.
                Text(
                    month.month.getDisplayName(TextStyle.FULL, Locale("pt", "BR")).replaceFirstChar { it.uppercase() } + " ${month.year}",
                    modifier = Modifier.weight(1f),
                    color = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                )
                IconButton(onClick = { month = month.plus(1, DateTimeUnit.MONTH) }, content = NextMonthLambda)
            }
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                SelectedDateText(selected)
                // Sunday first: the first row starts with blanks up to the month's first weekday.
                val lead = month.dayOfWeek.value % 7
                // Days in the month, counted up to the first of the next month: 29 for February
                // 2024.
                val days = month.daysUntil(month.plus(1, DateTimeUnit.MONTH))
                val cells = List(lead) { null } + (1..days).map { LocalDate(month.year, month.monthNumber, it) }
                // The last week may be short: 3 blanks plus 31 days give 34 cells, which makes 4
                // full weeks and one of 6. getOrNull leaves the missing cells empty.
                for (week in cells.chunked(7)) {
                    Row(Modifier.fillMaxWidth()) {
                        for (i in 0 until 7) {
                            val day = week.getOrNull(i)
                            Box(Modifier.weight(1f).size(36.dp), contentAlignment = Alignment.Center) {
                                if (day != null) {
                                    // Days before minDate are shown muted and ignore clicks; with
                                    // no minDate, every day is allowed.
                                    val allowed = minDate == null || day >= minDate
                                    Text(
                                        day.dayOfMonth.toString(),
                                        modifier = Modifier.clickable(enabled = allowed) { onSelect(day) },
                                        color = when {
                                            // The selected day gets the accent colour even when it
                                            // falls before minDate.
                                            day == selected -> ThemeTokens.accent
                                            allowed -> ThemeTokens.textPrimary
                                            else -> ThemeTokens.textMuted
                                        },
                                        fontWeight = if (day == selected) FontWeight.Bold else FontWeight.Normal,
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.size(4.dp))
            }
        },
        confirmButton = { CalendarTodayButton(onSelect, today)() },
        dismissButton = { CalendarDialogButtons(showClear, onClear, onDismiss)() },
    )
}
