package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.aA

/**
 * Shared stateless label lambda; one instance is reused across compositions.
 */
internal class ReferredByLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = ReferredByLabelLambda()
    }

    @Composable
    override fun invoke() {
        aA.a(text = "Indicado por")
    }
}
