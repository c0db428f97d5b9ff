package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Cancel only clears showExit to close the dialog. It never starts a leave or disband call.
 */
internal class TeamExitCancelButton(private val showExit: MutableState<Boolean>) {

    val content: @Composable () -> Unit
        @Composable
        get() {
            // Read in the composable getter, outside the returned lambda, so the label is resolved
            // during composition and the click handler only clears the dialog flag.
            val cancelLabel = EquipePanelLambdas.cancelButton
            return {
                TextButton(
                    onClick = { TeamPanel.resetFlag(showExit, false) },
                    colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.accent()),
                    content = cancelLabel
                )
            }
        }
}
