/*
 * Renders a flat, accent-colored "Fechar" button in the theme's control shape, with zero resting
 * and pressed elevation; clicking it only invokes the caller's onClose.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun PrivacyPolicyCloseButton(onClose: () -> Unit) {
    Button(
        onClick = onClose,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = ThemeTokens.controlShape(),
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent())
    ) {
        Text("Fechar")
    }
}
