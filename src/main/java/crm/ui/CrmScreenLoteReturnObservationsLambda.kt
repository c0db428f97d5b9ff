/*
 * Provides a composable label slot with the plain text Observações do Retorno de Lote.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal object CrmScreenLoteReturnObservationsLambda {
    val instance: @Composable () -> Unit = {
        Text("Observações do Retorno de Lote")
    }
}
