/*
 * Builds one dropdown menu item per option string, in list order, inside a column-scoped menu
 * slot. Clicking an item calls onSelect with it and then sets the shared expanded state to false.
 */
package crm.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PremiumDropdownMenuItems(
    private val options: List<String>,
    private val onSelect: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {
            // An empty options list yields a menu with no items.
            for (option in options) {
                // selecting an option reports it and closes the menu
                    val onClick = {
                        onSelect(option)
                        expanded.value = false
                    }
                DropdownMenuItem(onClick) { PremiumDropdownItemText(option)(this) }
            }
    }
}
