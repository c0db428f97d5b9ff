/*
 * Renders the dialog's Cancelar text button, which calls the supplied onClick and is disabled
 * while isLoading reports the shared loading flag as set, drawn in the theme's secondary text
 * color.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AgendarCancelButton(private val onClick: () -> Unit, private val loadingState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = onClick,
            enabled = !isLoading(loadingState),
            colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary),
        ) {
            Text("Cancelar")
        }
    }
}
