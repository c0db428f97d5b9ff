/*
 * Draws the agenda list's heading as two texts: a semibold title in the accent color and a smaller
 * hint in the secondary text color. It extends LazyItemScope, so it is emitted as an item of a
 * lazy list.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.AgendaHeader() {
    Text(
        text = "Agenda de Contatos",
        style = MaterialTheme.typography.h5,
        fontWeight = FontWeight.SemiBold,
        color = ThemeTokens.accent,
        modifier = Modifier.padding(bottom = 4.dp)
    )
    // The 16 dp bottom padding separates the hint from the rows below, while the title keeps only
    // 4 dp.
    Text(
        text = "Clique em um cliente para abrir a ficha.",
        style = MaterialTheme.typography.body2,
        color = ThemeTokens.textSecondary,
        modifier = Modifier.padding(bottom = 16.dp)
    )
}
