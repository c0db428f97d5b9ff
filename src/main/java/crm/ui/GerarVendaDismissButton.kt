/*
 * Cancel button for the sale form that calls onDismiss and is disabled while isSaving is true, so
 * the form cannot be dismissed mid-save.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun GerarVendaDismissButton(isSaving: MutableState<Boolean>, onDismiss: () -> Unit) =
    TextButton(
        onClick = onDismiss,
        enabled = !isSaving.value,
        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary()),
    ) {
        Text("Cancelar")
    }
