package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.aA

/**
 * Shared stateless label lambda; one instance is reused across compositions.
 */
internal class NameLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = NameLabelLambda()
    }

    @Composable
    override fun invoke() {
        aA.a(text = "Nome")
    }
}
