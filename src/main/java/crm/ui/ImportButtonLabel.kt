package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * "Importar" button text lambda.
 * Original: CrmScreen.kt line 933
 * Signature: RowScope.() -> Unit
 */
val ImportButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Importar", style = MaterialTheme.typography.caption)
}
