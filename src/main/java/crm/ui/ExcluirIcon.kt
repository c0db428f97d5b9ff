/*
 * Draws a small 14 dp delete icon in the secondary text color. Its content description lets screen
 * readers announce the action without visible text.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ExcluirIcon() {
    // Lixeira
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = "Excluir",
        modifier = Modifier.size(14.dp),
        tint = ThemeTokens.textSecondary
    )
}
