/*
 * Draws a dropdown option's text in the theme's primary text color, as a row-scoped menu item
 * slot.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class PremiumDropdownItemText(
    private val text: String
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
            Text(text, color = ThemeTokens.textPrimary)
    }
}
