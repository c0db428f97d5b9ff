/*
 * Draws the day's reminders section header with the list's lead count.
 */
package crm.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import crm.model.Lead

class ReminderHeaderContent(
    private val reminders: List<Lead>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The count badge is red only when reminders exist; an empty list gets the muted color.
        SectionHeader(
            label = "LEMBRETES DO DIA",
            count = reminders.size,
            countBackground = if (reminders.isNotEmpty()) Color(0xFFB91C1C) else ThemeTokens.textMuted
        )
    }
}
