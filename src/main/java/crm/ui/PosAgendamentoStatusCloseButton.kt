/*
 * Draws a text button in the secondary text color that calls onClick, with KeepCurrentButton
 * rendering the label inside the button's content scope.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

internal class PosAgendamentoStatusCloseButton(
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
        TextButton(onClick, colors = colors) { KeepCurrentButton(this) }
    }

}
