/*
 * Renders the title of a status-removal confirmation as semibold primary text that quotes the
 * status label in the question.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class RemoveStatusDialogTitle(private val item: StatusDef) {
    @Composable
    operator fun invoke() {
        Text(
            "Remover \"${item.label}\"?",
            color = ThemeTokens.textPrimary,
            fontWeight = FontWeight.SemiBold
        )
    }
}
