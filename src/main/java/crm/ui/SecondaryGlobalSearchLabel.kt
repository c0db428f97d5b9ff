/*
 * Draws a 20dp search icon labelled "Busca global" for accessibility. It is tinted with the accent
 * color while expanded is true and with the secondary text color otherwise.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Because expanded.value is read during composition, a change to that shared state recomposes only
 * this icon, with the new tint.
 */
internal class SecondaryGlobalSearchLabel(private val expanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        val icon = Icons.Default.Search
        val tint: Color = if (expanded.value) {
            ThemeTokens.accent()
        } else {
            ThemeTokens.textSecondary()
        }
        Icon(icon, "Busca global", Modifier.size(20.dp), tint)
    }
}
