/*
 * Shows a complete-appointment control's content from a shared flag: a spinner while it is true,
 * else a check-circle icon, both in one color literal.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class CompleteAppointmentButton(private val isCompleting: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Reading the flag here makes the composable recompose whenever it changes.
        if (isCompleting.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = Color(0xFF34D399),
                strokeWidth = 2.dp
            )
        } else {
            // At 18 dp the icon is 4 dp wider than the 14 dp spinner, so the slot resizes each
            // time the flag flips.
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "Concluir agendamento",
                modifier = Modifier.size(18.dp),
                tint = Color(0xFF34D399)
            )
        }
    }
}
