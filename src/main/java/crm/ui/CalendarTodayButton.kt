/*
 * Draws one accent-colored text button that passes the LocalDate fixed at construction to onSelect
 * when clicked.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import kotlinx.datetime.LocalDate

class CalendarTodayButton(
    private val onSelect: (LocalDate) -> Unit,
    private val date: LocalDate
) {
    @Composable
    operator fun invoke() {
        // The date is captured when the object is built, not read at click time.
        TextButton(
            onClick = { onSelect(date) },
            colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.accent),
            content = CrmScreenTodayLabelLambda.instance
        )
    }
}
