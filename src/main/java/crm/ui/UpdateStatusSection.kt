package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.Column
import b.c.c.MaterialTheme
import b.c.c.Text
import b.c.e.s.b.FontWeight

/**
 * Stacks a title over a subtitle; the title takes the primary color and the subtitle the secondary
 * one.
 */
object UpdateStatusSection {
    @Composable
    operator fun invoke() {
        Column {
            Text(
                "Atualizar Status",
                color = ThemeTokens.textPrimary(),
                fontWeight = FontWeight.f()
            )
            // The subtitle is styled from MaterialTheme.b().f(), unlike the title.
            Text(
                "Como ficou o cliente após a visita?",
                color = ThemeTokens.textSecondary(),
                style = MaterialTheme.b().f()
            )
        }
    }
}
