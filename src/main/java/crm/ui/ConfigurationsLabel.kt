/*
 * Draws a 20dp settings icon labelled "Configurações" for accessibility. Its tint follows
 * expanded: the accent color while the state is true and the secondary text color while it is
 * false.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * expanded.value is read during composition, so any write to that state recomposes the icon with
 * the matching tint.
 */
internal class ConfigurationsLabel(private val expanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        val icon = Icons.Default.Settings
        val tint: Color = if (expanded.value) {
            ThemeTokens.accent()
        } else {
            ThemeTokens.textSecondary()
        }
        Icon(icon, "Configurações", Modifier.size(20.dp), tint)
    }
}
