/*
 * Draws a fixed white, medium-weight close label; it takes a RowScope so it can be called from
 * row-scoped content such as a button's.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object CloseButtonLabelLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
            val color = Color.White
            Text("Fechar", color = color, fontWeight = FontWeight.Medium)
    }
}
