package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text

/**
 * Renders a fixed heading with default styling and takes no parameters at all.
 */
object AppointmentInfoTitle {
    @Composable
    operator fun invoke() {
        Text("Informações do Agendamento")
    }
}
