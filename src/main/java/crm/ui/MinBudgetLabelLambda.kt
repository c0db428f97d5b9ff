/*
 * Supplies a stateless composable slot that draws "Orç. mín. (R$)", exposed through a single
 * shared instance.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal class MinBudgetLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = MinBudgetLabelLambda()
    }

    @Composable
    override fun invoke() {
        Text(text = "Orç. mín. (R$)")
    }
}
