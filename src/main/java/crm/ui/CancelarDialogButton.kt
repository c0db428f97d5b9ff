/*
 * Emits a plain cancel label in a row scope, with no styling overrides.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CancelarDialogButton() {
    Text("Cancelar")
}
