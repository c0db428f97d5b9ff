/*
 * Emits a plain cancel label inside a row, with default text styling.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CancelarButton() {
    Text("Cancelar")
}
