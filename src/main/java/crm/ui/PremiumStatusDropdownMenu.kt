/*
 * Fills a dropdown menu's column with one item per status key, each showing a small dot in that
 * status's text color beside its label. Choosing an item reports the key to the caller and then
 * closes the menu through the shared showMenu state.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.PremiumStatusDropdownMenu(
    showMenu: MutableState<Boolean>,
    onSelect: (String) -> Unit
) {
    statusKeys().forEach { key ->
        val style = ThemeTokens.statusStyles()[key] ?: ThemeTokens.defaultStatusStyle()

        // The caller receives the raw key, not the displayed label, and the menu closes only after
        // that callback returns.
        DropdownMenuItem(
            onClick = {
                onSelect(key)
                showMenu.value = false
            }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Colored dot marking the status
                Box(
                    Modifier
                        .size(8.dp)
                        .background(style.text, CircleShape)
                )
                Spacer(Modifier.width(8.dp))
                // A key with no label entry is shown as the key itself.
                Text(
                    statusLabels()[key] ?: key,
                    color = ThemeTokens.textPrimary()
                )
            }
        }
    }
}
