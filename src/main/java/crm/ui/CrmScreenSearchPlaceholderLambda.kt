/*
 * Shows the placeholder text Nome ou telefone... in the theme's body2 typography.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

internal object CrmScreenSearchPlaceholderLambda {
    val instance: @Composable () -> Unit = {
        Text("Nome ou telefone...", style = MaterialTheme.typography.body2)
    }
}
