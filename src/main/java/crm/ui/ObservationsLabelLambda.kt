package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * "Observações" text composable lambda.
 * Original: CrmScreen.kt line 3632
 * Signature: () -> Unit
 */
val ObservationsLabelLambda: @Composable () -> Unit = {
    Text("Observações")
}
