package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.RowScope
import b.c.c.Text

/**
 * The RowScope receiver lets this be passed directly as button content.
 */
internal object CrmScreenCancelButtonLambda {
    val instance: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }
}
