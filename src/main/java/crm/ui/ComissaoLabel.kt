/*
 * Supplies the label for the commission amount in reais, with default styling.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun ComissaoLabel() {
    Text(
        text = "Valor da Comissão (R$)"
    )
}
