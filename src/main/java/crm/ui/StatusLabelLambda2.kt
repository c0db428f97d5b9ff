package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.aA

/**
 * Shared stateless label lambda; one instance is reused across compositions.
 */
internal class StatusLabelLambda2 : @Composable () -> Unit {
    companion object {
        val instance = StatusLabelLambda2()
    }

    @Composable
    override fun invoke() {
        aA.a(text = "Status")
    }
}
