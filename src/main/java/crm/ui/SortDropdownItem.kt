/*
 * Draws one sort option's label, in the accent color with medium weight when its value equals the
 * selected value, and in the primary color with light weight otherwise.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class SortDropdownItem(
    private val current: String,
    private val selected: String,
    private val label: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            label,
            color = if (current == selected) ThemeTokens.accent() else ThemeTokens.textPrimary(),
            fontWeight = if (current == selected) FontWeight.Medium else FontWeight.Light,
            style = MaterialTheme.typography.body2,
        )
    }
}
