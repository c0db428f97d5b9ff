/*
 * Provides a composable button label showing the plain text Buscar.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal object CrmScreenSearchButtonLabelLambda {
    val instance: @Composable () -> Unit = {
        Text("Buscar")
    }
}
