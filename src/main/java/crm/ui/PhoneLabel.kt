/*
 * Field label "Telefone" shown through Text with its default styling.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object PhoneLabel {
    @Composable
    operator fun invoke() {
        Text("Telefone")
    }
}
