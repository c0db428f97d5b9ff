/*
 * Renders the given text in semibold weight as row content. The RowScope parameter only matches
 * the row content type and is never used.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class ConcluirAgendamentoTextLambda(
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text, fontWeight = FontWeight.SemiBold)
    }
}
