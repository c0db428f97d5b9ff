/*
 * Field label "Nome" shown through Text with its default styling.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object NameLabel {
    @Composable
    operator fun invoke() {
        Text("Nome")
    }
}
