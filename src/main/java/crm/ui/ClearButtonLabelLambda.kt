package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.aA

/**
 * Takes an ag receiver, so it fits slot parameters typed as ag extension lambdas.
 */
internal class ClearButtonLabelLambda : @Composable ag.() -> Unit {
    companion object {
        val instance = ClearButtonLabelLambda()
    }

    @Composable
    override fun invoke(receiver: ag) {
        aA.a(text = "Limpar")
    }
}
