/*
 * Supplies row-scoped dialog button content as a shared composable slot that renders only the text
 * Cancelar.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text

internal object CrmScreenDialogCancelButtonLambda {
    val instance: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }
}
