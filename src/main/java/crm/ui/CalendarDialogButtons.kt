/*
 * Renders a horizontal row of one or two text buttons in the secondary text color. An optional
 * first button runs onConfirm, and it is followed by a button that always runs onDismiss.
 */
package crm.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

class CalendarDialogButtons(
    private val showSecondary: Boolean,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(): Unit = run {
        Row {
            // When showSecondary is false only the onDismiss button is drawn, so onConfirm cannot
            // be triggered from this row.
            if (showSecondary) {
                TextButton(
                    onClick = onConfirm,
                    colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary),
                    content = { ClearButtonLabelLambda.instance(this) }
                )
            }
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary),
                content = { CancelButtonLabelLambda.instance(this) }
            )
        }
    }
}
