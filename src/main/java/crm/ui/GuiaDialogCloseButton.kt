/*
 * Renders a flat "Fechar" button on the accent colour. Clicking only calls onClick, so the caller
 * decides what closing means.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun GuiaDialogCloseButton(onClick: () -> Unit) {
    // A zero elevation for both the resting and pressed states keeps the button flat even while it
    // is pressed.
    TextButton(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = ThemeTokens.controlShape(),
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent()),
        content = { Text("Fechar") }
    )
}
