package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.aA

/**
 * Receiver-typed slot content; the colour comes from ThemeTokens so it follows the theme.
 */
internal class AllOptionLabelLambda : @Composable ag.() -> Unit {
    companion object {
        val instance = AllOptionLabelLambda()
    }

    @Composable
    override fun invoke(receiver: ag) {
        aA.a(
            text = "Todos",
            color = ThemeTokens.optionTextColor()
        )
    }
}
