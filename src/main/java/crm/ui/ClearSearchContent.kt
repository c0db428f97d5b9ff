/*
 * Draws a padded close icon button that, when tapped, reports an empty string through
 * onQueryChange so the caller can reset its search query.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun ClearSearchContent(onQueryChange: (String) -> Unit) {
    // The caller owns the query state; this button only asks for the change and keeps no text of
    // its own.
    IconButton(
        onClick = {
            onQueryChange("")
        },
        modifier = Modifier.padding(18.dp),
        content = { Icon(Icons.Default.Close, contentDescription = "Limpar") }
    )
}
