/*
 * Section header that stacks a semi-bold title over a secondary-colored subtitle in a Column, with
 * both colors read from ThemeTokens.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

object UpdateStatusSection {
    @Composable
    operator fun invoke() {
        Column {
            // The title keeps the default text style and overrides only its color and weight.
            Text(
                "Atualizar Status",
                color = ThemeTokens.textPrimary(),
                fontWeight = FontWeight.SemiBold
            )
            // The subtitle is styled from MaterialTheme.typography.body2, unlike the title.
            Text(
                "Como ficou o cliente após a visita?",
                color = ThemeTokens.textSecondary(),
                style = MaterialTheme.typography.body2
            )
        }
    }
}
