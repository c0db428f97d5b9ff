/*
 * Fills a dropdown with one item per statusKeys() entry. A click reports the key through onAction
 * and then closes the menu through setDialogFlag.
 */
package crm.ui

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun StatusBadgeList(
    onAction: (String) -> Unit,
    visible: MutableState<Boolean>
) {
    statusKeys().forEach { key ->
        val style = ThemeTokens.statusStyles[key] ?: ThemeTokens.defaultStatusStyle
        // Keyed on onAction and key so each item keeps a stable click lambda across
        // recompositions.
        val onStatusClick = remember(onAction, key) {
            {
                onAction(key)
                setDialogFlag(visible, false)
            }
        }
        DropdownMenuItem(
            onClick = onStatusClick
        ) {
            StatusBadgeItem(style, key)
        }
    }
}
