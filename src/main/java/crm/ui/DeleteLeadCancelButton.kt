/*
 * Renders the cancel action of the lead deletion dialog as a text button in the secondary text
 * color.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun DeleteLeadCancelButton(dialogOpen: MutableState<Boolean>) {
    // Setting the shared flag to false is the only effect; the caller must read dialogOpen to hide
    // the dialog.
    TextButton(
        onClick = {
            dialogOpen.value = false
        },
        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary),
        content = { DeleteLeadCancelLabel(this) }
    )
}
