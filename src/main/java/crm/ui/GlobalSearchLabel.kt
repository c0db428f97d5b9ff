/*
 * Draws a 20dp search icon labelled "Busca global" for accessibility. It uses the accent tint
 * while expanded is true and the secondary text tint while it is false.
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
 * Reading expanded.value during composition subscribes this icon to the state, so toggling the
 * state redraws it with the other tint.
 */
internal class GlobalSearchLabel(private val expanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        val tint: Color = if (expanded.value) {
            ThemeTokens.accent()
        } else {
            ThemeTokens.textSecondary()
        }
        Icon(Icons.Default.Search, "Busca global", Modifier.size(20.dp), tint)
    }
}
