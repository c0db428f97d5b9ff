/*
 * Draws a fixed Portuguese search prompt in body2 style; the object itself is the composable
 * lambda, so it can be passed straight to a slot.
 */
package crm.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object SearchPlaceholderLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            Text("Buscar clientes, im\u00f3veis, #cadastro...", style = MaterialTheme.typography.body2)
    }
}
