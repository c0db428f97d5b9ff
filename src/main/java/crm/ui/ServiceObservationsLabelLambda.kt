package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * "Observações do Atendimento" text composable lambda.
 * Signature: () -> Unit
 */
val ServiceObservationsLabelLambda: @Composable () -> Unit = {
    Text("Observações do Atendimento")
}
