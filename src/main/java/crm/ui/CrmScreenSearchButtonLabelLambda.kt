package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text

/**
 * Plain button label that takes its style from the enclosing component.
 */
internal object CrmScreenSearchButtonLabelLambda {
    val instance: @Composable () -> Unit = {
        Text("Buscar")
    }
}
