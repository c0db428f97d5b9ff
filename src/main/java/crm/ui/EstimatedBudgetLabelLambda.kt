package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.aA

/**
 * Shared stateless label for the estimated budget field, in reais.
 */
internal class EstimatedBudgetLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = EstimatedBudgetLabelLambda()
    }

    @Composable
    override fun invoke() {
        aA.a(text = "Orçamento Estimado (R$)")
    }
}
