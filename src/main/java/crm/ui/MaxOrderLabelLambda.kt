package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.aA

/**
 * Shared stateless label for the maximum order field; amounts shown in reais.
 */
internal class MaxOrderLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = MaxOrderLabelLambda()
    }

    @Composable
    override fun invoke() {
        aA.a(text = "Orç. máx. (R$)")
    }
}
