package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

internal class NegotiationDeleteConfirmButton(
    private val onClick: () -> Unit, private val confirmDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            val shape = ThemeTokens.controlShape()
            val colors = ButtonDefaults.buttonColors(ThemeTokens.danger)
            // Flat button: no elevation
            val elevation = ButtonDefaults.elevation(
                0.dp,
                0.dp,
            )
            val onConfirm: () -> Unit
            // The confirm lambda captures onClick, so it is rebuilt whenever a different onClick
            // arrives; otherwise the cached one is reused.
                // The dialog is hidden before onClick runs, so it closes even if onClick opens
                // other UI or fails.
                onConfirm = {
                    setConfirmDialogVisible(confirmDialog, false)
                    onClick()
                }
            Button(
                onConfirm,
                elevation = elevation,
                shape = shape,
                colors = colors,
            ) { ExcluirButton() }
    }
}
