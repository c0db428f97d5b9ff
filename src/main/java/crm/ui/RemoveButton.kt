package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.MaterialTheme
import b.c.c.Text

/**
 * Button content "Remover" styled from MaterialTheme.b().h(); the scope is not read.
 */
object RemoveButton {
    @Composable
    operator fun invoke(scope: ag) {
        Text(
            "Remover",
            style = MaterialTheme.b().h()
        )
    }
}
