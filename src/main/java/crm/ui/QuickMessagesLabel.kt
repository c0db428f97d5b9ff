package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

/**
 * Section heading in the primary text color with the semi-bold weight.
 */
object QuickMessagesLabel {
    @Composable
    operator fun invoke() {
        Text(
            "Mensagens Rápidas",
            color = ThemeTokens.textPrimary(),
            fontWeight = FontWeight.SemiBold
        )
    }
}
