/*
 * Renders the content of a create button: a white spinner while isCreating reports true for the
 * shared isLoading state, otherwise a white medium-weight "Criar" label, so the button's look
 * follows that state.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class NegotiationCreateButtonLabel(
    private val isLoading: MutableState<Boolean>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(row: RowScope) {
            // While creating, a spinner replaces the label.
            if (isCreating(isLoading)) {
                // A fixed 18 dp size keeps the spinner from taking its default, larger size inside
                // the button.
                val indicatorModifier = Modifier.size(18.dp)
                val strokeWidth = 2.dp
                // White is used for both the spinner and the text so either shows against the
                // button's own background.
                CircularProgressIndicator(indicatorModifier, Color.White, strokeWidth)
            } else {
                val textColor = Color.White
                Text("Criar", color = textColor, fontWeight = FontWeight.Medium)
            }
    }
}
