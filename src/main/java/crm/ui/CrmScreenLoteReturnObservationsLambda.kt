package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text

/**
 * Plain label text that takes its style from the enclosing component.
 */
internal object CrmScreenLoteReturnObservationsLambda {
    val instance: @Composable () -> Unit = {
        Text("Observações do Retorno de Lote")
    }
}
