/*
 * Draws the plain label "Cancelar" within a RowScope, using the default text color and weight.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

@Composable
fun RowScope.CancelDialogButton() {
                Text(
                    "Cancelar"
                )
}
