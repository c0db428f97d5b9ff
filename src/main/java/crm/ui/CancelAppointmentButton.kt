/*
 * Shows a cancel-appointment control's content from a shared flag: a 14 dp spinner while it is
 * true, otherwise a close icon of the same size, both tinted ThemeTokens.danger.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CancelAppointmentButton(private val isCanceling: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Reading the state here subscribes this composable, so flipping the flag elsewhere swaps
        // spinner and icon on the next recomposition.
        if (isCanceling.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = ThemeTokens.danger,
                strokeWidth = 2.dp
            )
        } else {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Cancelar agendamento",
                modifier = Modifier.size(14.dp),
                tint = ThemeTokens.danger
            )
        }
    }
}
