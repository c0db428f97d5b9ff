/*
 * Shows a centered, vertically padded message saying the search for the given query found nothing.
 * It extends the lazy item scope, so it is called from inside a lazy list item.
 */
package crm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.EmptyResultContent(query: String) {
    // ── Empty result ──────────────────────────────────────────────────────
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The query is shown inside literal quotes exactly as it was typed.
        Text("Nenhum resultado para \"$query\"", style = MaterialTheme.typography.body1, color = ThemeTokens.textSecondary)
    }
}
