/*
 * Draws the fixed Portuguese privacy policy title in semi-bold, using the theme's primary text
 * colour.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object PrivacyPolicyTitleLambda {
    @Composable
    operator fun invoke() {
            val fontWeight = FontWeight.SemiBold
            Text("Pol\u00edtica de Privacidade", color = ThemeTokens.textPrimary(), fontWeight = fontWeight)
    }
}
