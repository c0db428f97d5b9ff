package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.aA

/**
 * Shared stateless label lambda; one instance is reused across compositions.
 */
internal class SizeLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = SizeLabelLambda()
    }

    @Composable
    override fun invoke() {
        aA.a(text = "Metragem / Tamanho")
    }
}
