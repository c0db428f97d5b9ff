/*
 * Renders a status label as the content of a row-scoped slot, such as a button's content. Only the
 * font weight depends on selection, and the row scope is not used.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class AgendamentoStatusItemContent(
    private val label: String,
    private val selected: Boolean
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // the selected status is drawn with the heavier font weight
        val fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
        Text(label, fontWeight = fontWeight)
    }
}
