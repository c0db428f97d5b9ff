/*
 * Renders a text button labelled "Cancelar" that closes a dialog only by setting the caller's
 * shared flag to false.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun DialogCancelButton(flag: MutableState<Boolean>) {
    TextButton(
        onClick = { flag.value = false },
        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textPrimary),
        content = { Text("Cancelar") }
    )
}
