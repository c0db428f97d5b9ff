/*
 * Draws a 14 dp delete-outline icon tinted with ThemeTokens.accent(), as a shared composable slot,
 * with a Portuguese content description so accessibility services can announce it.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CrmScreenDeleteObservationLambda {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.DeleteOutline, contentDescription = "Excluir observação", modifier = Modifier.size(14.dp), tint = ThemeTokens.accent())
    }
}
