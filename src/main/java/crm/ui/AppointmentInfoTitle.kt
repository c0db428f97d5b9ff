/*
 * Title text "Informações do Agendamento" drawn with the default Text styling.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object AppointmentInfoTitle {
    @Composable
    operator fun invoke() {
        Text("Informações do Agendamento")
    }
}
