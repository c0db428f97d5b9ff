/*
 * Draws a text button in the secondary text color that runs the given onClick, with its label
 * supplied by AgoraNotAvailableContent.INSTANCE.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

internal class PlanoUpgradeCloseButton(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
            val colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
            TextButton(onClick, colors = colors, content = AgoraNotAvailableContent.INSTANCE)
    }

}
