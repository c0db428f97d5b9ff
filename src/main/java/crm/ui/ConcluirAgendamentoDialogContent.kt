/*
 * Shows a prompt line and then one full-width outlined button for each entry in items, in list
 * order. Each button shows the entry's label, takes its text color and border from the entry's
 * color, and passes the entry's first value to onSelect when clicked. The instance is itself a
 * composable lambda, so a caller can pass it wherever a @Composable () -> Unit slot is expected.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Each Triple is read as (tipo, label, color): tipo is the value passed to onSelect, label is
 * shown on the button, and color tints both its text and its border.
 */
internal class ConcluirAgendamentoDialogContent(
    private val items: List<Triple<String, String, Color>>,
    private val onSelect: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val spacing =
            Arrangement.spacedBy(
                8.dp
            )
        val modifier = Modifier
        Column(modifier, verticalArrangement = spacing, horizontalAlignment = Alignment.Start) {
            val labelStyle = MaterialTheme.typography.body2
            Text(
                "Selecione o resultado do agendamento:",
                color = ThemeTokens.textSecondary(),
                style = labelStyle,
            )
            Spacer(
                Modifier.height(4.dp)
            )
            for (item in items) {
                val (tipo, label, color) = item
                val colorValue = color
                // Keying remember on onSelect and tipo keeps the same click lambda across
                // recompositions until one of them changes, so the button is not handed a new
                // lambda on every pass.
                val onClick: () -> Unit = remember(onSelect, tipo) { { onSelect(tipo) } }
                val buttonModifier =
                    Modifier.fillMaxWidth().height(44.dp)
                val buttonShape = ThemeTokens.controlShape()
                // The border is the entry color at half opacity while the text uses it at full
                // opacity. For example, an opaque red entry gives red text with a red border at
                // alpha 0.5.
                val border = BorderStroke(
                    1.dp,
                    colorValue.copy(alpha = 0.5f)
                )
                OutlinedButton(
                    onClick,
                    buttonModifier,
                    shape = buttonShape,
                    border = border,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = colorValue),
                    content = { ConcluirAgendamentoTextLambda(label)(this) },
                )
            }
        }
    }
}
