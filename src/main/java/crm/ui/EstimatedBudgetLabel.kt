/*
 * Supplies a stateless composable slot that draws the label "Orçamento Estimado (R$)", exposed as
 * one shared instance.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal class EstimatedBudgetLabel : @Composable () -> Unit {
    companion object {
        val instance = EstimatedBudgetLabel()
    }

    @Composable
    override fun invoke() {
        Text(text = "Orçamento Estimado (R$)")
    }
}
