package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text

/**
 * Renders the fixed label "Telefone" with default styling and takes no input.
 */
object PhoneLabel {
    @Composable
    operator fun invoke() {
        Text("Telefone")
    }
}
