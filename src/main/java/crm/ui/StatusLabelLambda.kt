/*
 * Supplies a stateless composable slot that draws the label "Status" through a single shared
 * instance.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal class StatusLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = StatusLabelLambda()
    }

    @Composable
    override fun invoke() {
        Text(text = "Status")
    }
}
