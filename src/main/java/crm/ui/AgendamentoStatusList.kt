/*
 * Draws a vertical list of full-width outlined buttons, one per status triple, and reports the
 * clicked status key through onSelect. The entry whose key equals selectedStatus gets a thicker
 * solid border and a tinted background, while the others get a faded border and no fill.
 * AgendamentoStatusItemContent draws each button's text.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class AgendamentoStatusList(
    private val items: List<Triple<String, String, Color>>,
    private val selectedStatus: String,
    private val onSelect: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // column with 8dp spacing between the status buttons
        val arrangement = Arrangement.spacedBy(8.dp)
        Column(Modifier, verticalArrangement = arrangement, horizontalAlignment = Alignment.Start) {
            // Each triple is (status key, display label, accent color). The key is compared and
            // passed to onSelect, while the label is only shown. If two entries share the selected
            // key, both are highlighted.
            for ((status, label, color) in items) {
                val colorValue = color
                val isSelected = status == selectedStatus
                // click handler is remembered and recreated when the callback or status changes
                val onClick = remember(onSelect, status) { { onSelect(status) } }
                val buttonModifier = Modifier.fillMaxWidth().height(44.dp)
                val shape = ThemeTokens.controlShape
                // Example: a selected entry gets a 2dp border in its full color, and an unselected
                // one gets a 1dp border in the same color at 40% alpha.
                val border = BorderStroke(
                    if (isSelected) 2.dp else 1.dp,
                    if (isSelected) colorValue else colorValue.copy(alpha = 0.4f)
                )
                val background = if (isSelected) {
                    colorValue.copy(alpha = 0.12f)
                } else {
                    Color.Transparent
                }
                OutlinedButton(
                    onClick, buttonModifier, shape = shape, border = border,
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = background, contentColor = colorValue),
                    content = { AgendamentoStatusItemContent(label, isSelected)(this) },
                )
            }
        }
    }
}
