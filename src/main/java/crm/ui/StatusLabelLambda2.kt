package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

/**
 * Shared stateless label lambda; one instance is reused across compositions.
 */
internal class StatusLabelLambda2 : @Composable () -> Unit {
    companion object {
        val instance = StatusLabelLambda2()
    }

    @Composable
    override fun invoke() {
        Text(text = "Status")
    }
}
