/*
 * Draws a muted hint, centred in a full-width box, telling the user to type to search clients or
 * properties, as lazy list item content.
 */
package crm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Implementing the LazyItemScope function type lets the object serve directly as item content.
 */
object SearchHintLambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
            // Full width plus 48 dp above and below gives the hint its own block of empty space.
            val modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp)
            Box(modifier, contentAlignment = Alignment.Center) {
            val style = MaterialTheme.typography.body2
            Text("Digite para buscar clientes ou im\u00f3veis", color = ThemeTokens.textMuted(), style = style)
            }
    }
}
