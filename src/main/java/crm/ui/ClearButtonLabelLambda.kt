package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text

/**
 * Takes the RowScope as its parameter, so it fits slot parameters typed as RowScope extension lambdas.
 */
internal class ClearButtonLabelLambda : @Composable (RowScope) -> Unit {
    companion object {
        val instance = ClearButtonLabelLambda()
    }

    @Composable
    override fun invoke(receiver: RowScope) {
        Text(text = "Limpar")
    }
}
