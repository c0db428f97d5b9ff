package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

/**
 * Shared stateless label for the maximum order field; amounts shown in reais.
 */
internal class MaxOrderLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = MaxOrderLabelLambda()
    }

    @Composable
    override fun invoke() {
        Text(text = "Orç. máx. (R$)")
    }
}
