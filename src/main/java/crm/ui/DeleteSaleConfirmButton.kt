package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

/**
 * Confirm button of the delete-sale dialog. It closes the dialog itself, so onConfirm does not
 * need to.
 */
@Composable
internal fun DeleteSaleConfirmButton(
    onConfirm: () -> Unit,
    dialogState: MutableState<Boolean>,
): Unit {
    // The dialog flag is cleared before onConfirm runs, so the dialog closes even if the callback
    // throws.
    val onClick: () -> Unit = {
        dialogState.value = false
        onConfirm()
    }
    // Zero elevation at rest and when pressed keeps the button flat.
    Button(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = ThemeTokens.controlShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.danger)
    ) {
        // The red button confirms the delete, so it carries the dialog's "Excluir" label.
        DeleteSaleButtonLabel()
    }
}
