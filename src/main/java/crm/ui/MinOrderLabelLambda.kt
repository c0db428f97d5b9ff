package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

/**
 * Shared stateless label for the minimum order field; amounts shown in reais.
 */
internal class MinOrderLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = MinOrderLabelLambda()
    }

    @Composable
    override fun invoke() {
        Text(text = "Orç. mín. (R$)")
    }
}
