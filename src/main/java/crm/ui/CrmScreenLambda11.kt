package crm.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

/**
 * Composable content with no parameters of its own; it only draws a divider whose colour comes from
 * ThemeTokens.divider.
 */
object CrmScreenDividerLambda {
    val INSTANCE: @Composable () -> Unit = { CrmScreenDividerLambda() }

    @Composable
    operator fun invoke() {
        Divider(color = ThemeTokens.divider)
    }
}
