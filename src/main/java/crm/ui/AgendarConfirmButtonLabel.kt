/*
 * Shows an 18 dp progress spinner in place of the Agendar text while the shared loading flag is
 * set, so the confirm button reflects a submit in progress.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AgendarConfirmButtonLabel(loadingState: MutableState<Boolean>) {
    if (isLoading(loadingState)) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    } else {
        Text("Agendar")
    }
}
