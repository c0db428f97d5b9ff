package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.aA

/**
 * Shared stateless label for the minimum order field; amounts shown in reais.
 */
internal class MinOrderLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = MinOrderLabelLambda()
    }

    @Composable
    override fun invoke() {
        aA.a(text = "Orç. mín. (R$)")
    }
}
