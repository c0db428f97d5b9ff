/*
 * Fills a status filter dropdown with a first item that clears the filter by passing null, then
 * one item per status key; each item reports its choice through onSelect and closes the menu.
 */
package crm.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ColumnScope.FiltroStatusDropdownContent(onSelect: (String?) -> Unit, expanded: MutableState<Boolean>) {
    DropdownMenuItem(onClick = { onSelect(null); expanded.value = false }, content = { Text("Todos") })
    for (status in statusKeys()) {
        // Statuses with no entry in the style map fall back to the default style.
        val style = ThemeTokens.statusStyles()[status] ?: ThemeTokens.defaultStatusStyle()
        DropdownMenuItem(onClick = { onSelect(status); expanded.value = false }, content = {
            FiltroStatusItemContent(style, status)
        })
    }
}
