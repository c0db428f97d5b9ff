/*
 * Shows a read-only field with a drop-down menu anchored in the same box. The expanded flag is
 * shared by the trailing icon, the menu and its items. The field's change handler is empty, so the
 * value changes only through onSelect.
 */
package crm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Read-only field showing [value]; the arrow opens a menu of [options], and picking one reports it
 * through [onSelect].
 */
@Composable
internal fun DropdownField(label: String, value: String, options: List<String>, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    val expanded = remember { mutableStateOf(false) }
    Box(modifier) {
        OutlinedTextField(
            value, {}, Modifier.fillMaxWidth(), readOnly = true, label = { PremiumDropdownFieldText(label)() },
            trailingIcon = { PremiumDropdownFieldIcon(expanded)() }, singleLine = true, shape = ThemeTokens.controlShape, colors = ThemeTokens.fieldColors(),
        )
        // Dismissing the menu, for example with a click outside it, only clears the flag.
        DropdownMenu(expanded.value, { expanded.value = false }, content = { PremiumDropdownMenuItems(options, onSelect, expanded)(this) })
    }
}
