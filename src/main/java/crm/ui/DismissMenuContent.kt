/*
 * Renders a cancel text button in the secondary text color whose click sets the given flag to
 * false through setDialogFlag; its label comes from CancelarButton.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

private class DismissMenuContent(
    private val flag: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            { setDialogFlag(flag, false) },
            colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary),
            content = { CancelarButton() },
        )
    }
}
