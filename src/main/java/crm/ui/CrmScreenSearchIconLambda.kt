/*
 * Draws a search icon at a fixed 18 dp size.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CrmScreenSearchIconLambda {
    /**
     * The null content description hides the icon from accessibility services. Without a tint, it
     * takes the ambient content colour.
     */
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null, modifier = Modifier.size(18.dp))
    }
}
