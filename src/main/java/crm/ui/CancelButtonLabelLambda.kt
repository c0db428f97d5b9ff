package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.aA

/**
 * Takes an ag receiver, so it fits slot parameters typed as ag extension lambdas.
 */
internal class CancelButtonLabelLambda : @Composable ag.() -> Unit {
    companion object {
        val instance = CancelButtonLabelLambda()
    }

    @Composable
    override fun invoke(receiver: ag) {
        aA.a(text = "Cancelar")
    }
}
