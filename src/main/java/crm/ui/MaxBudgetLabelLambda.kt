/*
 * Supplies a stateless composable slot that draws "Orç. máx. (R$)", exposed through a single
 * shared instance.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal class MaxBudgetLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = MaxBudgetLabelLambda()
    }

    @Composable
    override fun invoke() {
        Text(text = "Orç. máx. (R$)")
    }
}
