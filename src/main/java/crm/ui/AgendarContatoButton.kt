/*
 * Supplies a semibold, accent-colored label for scheduling a contact, with no click handling of
 * its own.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun AgendarContatoButton() {
    Text(
        text = "Agendar Contato",
        fontWeight = FontWeight.SemiBold,
        color = ThemeTokens.accent
    )
}
