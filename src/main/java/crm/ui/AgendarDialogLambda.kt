/*
 * Supplies row content that shows an 18dp white progress spinner with a 2dp stroke while the
 * loading state reports true, and the white medium-weight "Agendar" text otherwise.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class AgendarDialogLambda(
    private val loadingState: MutableState<Boolean>,
) {
    /**
     * Being a RowScope extension operator, it can only be invoked inside a row scope, such as a
     * button's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The spinner replaces the text rather than sitting beside it, so only one child is ever
        // emitted.
        if (isLoading(loadingState)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text("Agendar", color = Color.White, fontWeight = FontWeight.Medium)
        }
    }
}
