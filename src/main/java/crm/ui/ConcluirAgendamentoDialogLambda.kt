/*
 * Renders a text button labelled "Concluir" in the theme accent colour. Every click calls the
 * onConfirm given at construction, so it can serve as a dialog's confirm action.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ConcluirAgendamentoDialogLambda(
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onConfirm,
            Modifier,
            colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.accent),
        ) {
            Text("Concluir")
        }
    }
}
