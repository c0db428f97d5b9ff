/*
 * Shows a small close icon that empties the search query when tapped.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SearchClearButton(query: MutableState<String>) {
    // Writing the empty string to the shared query updates every composable that reads it. At 18
    // dp the button stays small.
    IconButton(
        onClick = { query.value = "" },
        modifier = Modifier.size(18.dp)
    ) {
        // The content description gives the icon its accessibility label.
        androidx.compose.material.Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Limpar"
        )
    }
}
