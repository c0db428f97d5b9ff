/*
 * Draws the bold "Excluir conta?" title, colored by ThemeTokens.textPrimary() rather than the
 * Material default content color.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun DeleteAccountDialogTitle() {
                Text(
                    "Excluir conta?",
                    color = ThemeTokens.textPrimary(),
                    fontWeight = FontWeight.Bold
                )
}
