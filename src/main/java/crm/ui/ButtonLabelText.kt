/*
 * Label text "Rótulo do botão" drawn with the default Text styling.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object ButtonLabelText {
    @Composable
    operator fun invoke() {
        Text("Rótulo do botão")
    }
}
