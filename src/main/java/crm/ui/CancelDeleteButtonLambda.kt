package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * "Cancelar" button text lambda.
 * Original: CrmScreen.kt line 3660
 * Signature: RowScope.() -> Unit
 */
val CancelDeleteButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
}
