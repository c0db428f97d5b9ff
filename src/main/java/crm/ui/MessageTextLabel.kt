/*
 * Label text "Texto da mensagem" drawn with the default Text styling.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object MessageTextLabel {
    @Composable
    operator fun invoke() {
        Text("Texto da mensagem")
    }
}
