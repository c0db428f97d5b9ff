package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text
import b.c.e.s.b.FontWeight

/**
 * Title in the primary text color with the weight from FontWeight.f().
 */
object NewClientTitle {
    @Composable
    operator fun invoke() {
        Text(
            "Novo Cliente",
            color = ThemeTokens.textPrimary(),
            fontWeight = FontWeight.f()
        )
    }
}
