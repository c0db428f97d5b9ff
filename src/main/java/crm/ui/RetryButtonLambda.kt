/*
 * Draws a medium-weight, caption-styled retry label for row-scoped content.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object RetryButtonLambda {
    /**
     * Its RowScope receiver type matches the content slot of Material buttons, so this value can
     * be passed there directly.
     */
    val INSTANCE: @Composable RowScope.() -> Unit = { RetryButtonLambda(this) }

    @Composable
    operator fun invoke(scope: RowScope) {
        val style = MaterialTheme.typography.caption
        Text("Tentar de novo", fontWeight = FontWeight.Medium, style = style)
    }
}
