/*
 * Renders a flat, accent-coloured "Confirmar" button. A click closes a dialog by clearing the
 * shared dialogOpen flag, then runs the caller's onDismiss callback.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
fun ConfirmDismissButton(
    onDismiss: () -> Unit,
    dialogOpen: MutableState<Boolean>
) {
    // The click lambda is remembered with onDismiss as its key, so passing a different onDismiss
    // produces a new handler.
    val onConfirm: () -> Unit = remember(onDismiss) {
        {
            dialogOpen.value = false
            onDismiss()
        }
    }
    Button(
        onClick = onConfirm,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = ThemeTokens.controlShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
    ) {
        Text("Confirmar")
    }
}
