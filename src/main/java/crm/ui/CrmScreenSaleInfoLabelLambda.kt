/*
 * Provides a composable label slot with plain text describing what was sold.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal object CrmScreenSaleInfoLabelLambda {
    val instance: @Composable () -> Unit = {
        Text("Informação do que foi vendido")
    }
}
