/*
 * Draws a right-pointing chevron glyph as text, sized by the h6 typography and tinted with the
 * accent color.
 */
package crm.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun ChevronRightText() {
    Text(
        text = "›",
        style = MaterialTheme.typography.h6,
        color = ThemeTokens.accent
    )
}
