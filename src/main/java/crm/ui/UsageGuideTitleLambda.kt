/*
 * Draws the fixed Portuguese usage guide title in semi-bold, using the theme's primary text
 * colour.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object UsageGuideTitleLambda {
    @Composable
    operator fun invoke() {
            val fontWeight = FontWeight.SemiBold
            Text("Guia de Uso", color = ThemeTokens.textPrimary(), fontWeight = fontWeight)
    }
}
