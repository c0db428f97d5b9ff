package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * "Observações do Atendimento" text composable lambda.
 * Original: CrmScreen.kt line 3730
 * Signature: () -> Unit
 */
val ServiceObservationsLabelLambda: @Composable () -> Unit = {
    Text("Observações do Atendimento")
}
