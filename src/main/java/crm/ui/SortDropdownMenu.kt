/*
 * Fills the sort dropdown with one item per sortOptions entry, each a value and label pair; a
 * click reports the value through onSelect, then clears the expanded flag to close the menu.
 */
package crm.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SortDropdownMenu(
    private val onSelect: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val selected: String,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val function = onSelect
        val expandedState = expanded
        val current = selected
        sortOptions.forEach { option ->
            val (value, label) = option
            DropdownMenuItem(
                {
                    function(value)
                    setMenuOpen(expandedState, false)
                },
            ) {
                // Passing the option's value as current highlights the option that matches
                // selected.
                SortDropdownItem(
                    current = value,
                    selected = current,
                    label = label
                )(this)
            }
        }
    }
}
