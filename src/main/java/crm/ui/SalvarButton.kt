/*
 * Supplies a bold save label for a row, drawn in fixed white rather than through a theme token.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.SalvarButton() {
    Text(
        text = "Salvar",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}
