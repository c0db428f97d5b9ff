/*
 * Supplies a bold delete label for a row, drawn in fixed white rather than a theme color, so theme
 * tokens never change it.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.ExcluirButton() {
    Text(
        text = "Excluir",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}
