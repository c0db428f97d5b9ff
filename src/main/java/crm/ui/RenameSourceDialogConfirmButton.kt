/*
 * Confirm button for the rename dialog that passes the current nameState value to onConfirm. It
 * stays disabled while the name is empty or only whitespace. The name is passed exactly as typed,
 * without trimming.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

@Composable
internal fun RenameSourceDialogConfirmButton(
    onConfirm: (String) -> Unit,
    nameState: MutableState<String>
): Unit {
    // Blank means empty or only whitespace, so a name such as "  " keeps the button disabled.
    val enabled = nameState.value.isNotBlank()
    // The lambda reads nameState when it is clicked, not when it is built, and checks it again, so
    // onConfirm never receives a blank name.
    val onClick: () -> Unit = {
        if (nameState.value.isNotBlank()) {
            onConfirm(nameState.value)
        }
    }
    val colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    Button(
        onClick = onClick,
        enabled = enabled,
        elevation = elevation,
        shape = ThemeTokens.controlShape,
        colors = colors
    ) {
        Text("Confirmar")
    }
}
