/*
 * Draws a small help-outline icon at a fixed 14 dp size.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CrmScreenHelpIconLambda {
    /**
     * The null content description means accessibility services skip the icon. With no tint given,
     * it takes the ambient content colour.
     */
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.HelpOutline, contentDescription = null, modifier = Modifier.size(14.dp))
    }
}
