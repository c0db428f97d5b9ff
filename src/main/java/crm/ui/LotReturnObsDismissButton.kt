/*
 * Cancel button for the lot-return dialog: it calls onDismiss directly and is disabled while the
 * shared saving flag is true, so a save in progress cannot be abandoned.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun LotReturnObsDismissButton(
    onDismiss: () -> Unit,
    saving: MutableState<Boolean>,
) {
    val enabled = !saving.value
    val colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
    TextButton(
        onDismiss, enabled = enabled, colors = colors,
        content = CrmScreenDialogCancelButtonLambda.instance
    )
}
