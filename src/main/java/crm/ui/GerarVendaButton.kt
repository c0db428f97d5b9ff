/*
 * Lays out a generate-sale action as an add icon followed by a bold button-style label, with both
 * drawn in the on-accent color token.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.GerarVendaButton() {
    // The content description is null because the label beside the icon already names the action.
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = ThemeTokens.onAccent
    )
    // This 6 dp horizontal gap sits between the icon and the label in the row.
    Spacer(modifier = Modifier.width(6.dp))
    Text(
        text = "Gerar Venda",
        color = ThemeTokens.onAccent,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.button
    )
}
