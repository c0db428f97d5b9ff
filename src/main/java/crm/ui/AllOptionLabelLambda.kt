package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text

/**
 * Receiver-typed slot content; the colour comes from ThemeTokens so it follows the theme.
 */
internal class AllOptionLabelLambda : @Composable (RowScope) -> Unit {
    companion object {
        val instance = AllOptionLabelLambda()
    }

    @Composable
    override fun invoke(receiver: RowScope) {
        Text(
            text = "Todos",
            color = ThemeTokens.textPrimary()
        )
    }
}
