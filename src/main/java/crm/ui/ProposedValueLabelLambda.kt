package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * "Valor proposto (R$)" text composable lambda.
 * Original: CrmScreen.kt line 3627
 * Signature: () -> Unit
 */
val ProposedValueLabelLambda: @Composable () -> Unit = {
    Text("Valor proposto (R$)")
}
