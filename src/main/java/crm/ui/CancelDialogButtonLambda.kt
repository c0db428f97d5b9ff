package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * "Cancelar" button text lambda.
 * Original: CrmScreen.kt line 3581
 * Signature: RowScope.() -> Unit
 */
val CancelDialogButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
}
