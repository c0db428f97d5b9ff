package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TeamDialogLambda(private val loading: MutableState<Boolean>) {

    val content: @Composable () -> Unit
        @Composable
        get() {
            // Read in the composable getter, outside the returned lambda, so the label is resolved
            // during composition and the click handler only clears the loading flag.
            val cancelLabel = EquipePanelLambdas.cancelButton
            return {
                TextButton(
                    onClick = { TeamPanel.resetFlag(loading, false) },
                    colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.accent()),
                    content = cancelLabel
                )
            }
        }
}
