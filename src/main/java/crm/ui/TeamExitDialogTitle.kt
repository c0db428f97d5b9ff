/*
 * Gives the exit dialog its title, using the disband wording when isDisband is true and the leave
 * wording otherwise.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class TeamExitDialogTitle(private val isDisband: Boolean) {

    val content: @Composable () -> Unit
        @Composable
        get() {
            val title = if (isDisband) "Desfazer equipe?" else "Sair da equipe?"
            return { Text(title, color = ThemeTokens.textPrimary(), fontWeight = FontWeight.SemiBold) }
        }
}
