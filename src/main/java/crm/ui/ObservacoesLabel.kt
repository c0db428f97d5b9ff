/*
 * Supplies the label for the information and notes field, with default styling.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun ObservacoesLabel() {
    Text("Informações / Observações")
}
