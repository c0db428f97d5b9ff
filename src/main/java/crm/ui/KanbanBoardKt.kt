/*
 * Holds ready-made composable lambdas for the kanban board's search hint and small muted-tint
 * icons, stored as values so they can be passed directly into slot parameters.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object KanbanBoardKt {
    val searchPlaceholder: @Composable () -> Unit = { Text("Buscar por nome ou telefone…", color = ThemeTokens.textMuted()) }
    /**
     * A null contentDescription leaves this icon unannounced by accessibility services.
     */
    val cardIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Search, contentDescription = null, modifier = Modifier.size(18.dp), tint = ThemeTokens.textMuted()) }
    /**
     * Unlike the search icon, this one is labelled, so screen readers announce it.
     */
    val moveButton: @Composable () -> Unit = { Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = "Mover", modifier = Modifier.size(16.dp), tint = ThemeTokens.textMuted()) }
}
