package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text
import b.c.e.s.b.FontWeight

/**
 * Section heading in the primary text color with the weight from FontWeight.f().
 */
object QuickMessagesLabel {
    @Composable
    operator fun invoke() {
        Text(
            "Mensagens Rápidas",
            color = ThemeTokens.textPrimary(),
            fontWeight = FontWeight.f()
        )
    }
}
