package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.MaterialTheme
import b.c.c.Text

/**
 * Placeholder hint that shares its typography with the first-client call to action.
 */
internal object CrmScreenSearchPlaceholderLambda {
    val instance: @Composable () -> Unit = {
        Text("Nome ou telefone...", style = MaterialTheme.typography.f)
    }
}
