/*
 * Renders the template editor's cancel action as a text button in the secondary text colour,
 * passing clicks straight to onClick.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
fun TemplatesEditCancelButton(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary),
        content = { CancelarDialogButton() }
    )
}
