/*
 * Supplies a stateless composable slot that draws the label "Indicado por", exposed through a
 * single shared instance.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal class ReferredByLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = ReferredByLabelLambda()
    }

    @Composable
    override fun invoke() {
        Text(text = "Indicado por")
    }
}
