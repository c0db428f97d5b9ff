package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.RowScope
import b.c.c.Text

/**
 * Same text as CrmScreenCancelButtonLambda, but kept as a separate instance.
 */
internal object CrmScreenCancelButtonLambdaTwo {
    val instance: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }
}
