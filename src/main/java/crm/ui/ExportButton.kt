package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.MaterialTheme
import b.c.c.Text

/**
 * Button content "Exportar" styled from MaterialTheme.b().f(); the scope is not read.
 */
object ExportButton {
    @Composable
    operator fun invoke(scope: ag) {
        Text(
            "Exportar",
            style = MaterialTheme.b().f()
        )
    }
}
