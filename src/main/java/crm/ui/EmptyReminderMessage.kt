/*
 * Renders the placeholder caption for an empty reminders list as a lazy-list item, picking its
 * wording from whether filters are active.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class EmptyReminderMessage(
    private val filtersApplied: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val message = if (filtersApplied) {
            "Nenhum resultado para os filtros aplicados."
        } else {
            "Sem lembretes para hoje."
        }
        // The two padding calls add up, so the text gets 20dp at each side, 4dp above and 12dp
        // below.
        Text(
            text = message,
            color = ThemeTokens.textMuted,
            style = MaterialTheme.typography.caption,
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 4.dp)
                .padding(bottom = 8.dp)
        )
    }
}
