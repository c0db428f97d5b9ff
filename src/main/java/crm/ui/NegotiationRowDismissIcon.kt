package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class NegotiationDeleteCancelButton(
    private val confirmDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            val onDismiss: () -> Unit
            // The dismiss lambda depends only on confirmDialog, captured at construction, so it is built on
            // first composition and reused from the slot afterwards.
                // Dismissing only hides the dialog; no action runs.
                onDismiss = {
                    setConfirmDialogVisible(confirmDialog, false)
                }
            val colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textMuted)
            TextButton(
                onDismiss,
                colors = colors,
                content = CancelDialogButtonLambda
            )
    }
}
