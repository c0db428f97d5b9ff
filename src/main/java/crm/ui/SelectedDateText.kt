/*
 * Shows a chosen date as zero-padded day/month/year text, and draws nothing at all while the date
 * is null.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import crm.ContactForm
import kotlinx.datetime.LocalDate

@Composable
internal fun SelectedDateText(date: LocalDate?) {
    if (date != null) {
        // Shown as dd/MM/yyyy
        Text(
            text = ContactForm.format("%02d/%02d/%d", date.dayOfMonth, date.monthNumber, date.year)
        )
    }
}
