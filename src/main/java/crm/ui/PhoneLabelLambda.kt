/*
 * Draws the text "Telefone"; the shared instance is a lambda that builds a new PhoneLabelLambda on
 * each call.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal class PhoneLabelLambda {
    companion object {
        val instance: @Composable () -> Unit = { PhoneLabelLambda()() }
    }

    @Composable
    operator fun invoke() {
        Text(text = "Telefone")
    }
}
