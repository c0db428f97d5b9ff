/*
 * Draws one fixed Portuguese text label as composable content.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object BatchReturnNotesLambda {
    /**
     * Wraps invoke as a value that fits any parameterless composable slot.
     */
    val INSTANCE: @Composable () -> Unit = { BatchReturnNotesLambda() }

    @Composable
    operator fun invoke() {
        Text("Observa\u00e7\u00f5es do Retorno de Lote")
    }
}
