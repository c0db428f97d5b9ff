package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.Text

/**
 * Button content that renders only the fixed label "Cancelar"; the scope is not read.
 */
object CancelButton2 {
    @Composable
    operator fun invoke(scope: ag) {
        Text(
            "Cancelar"
        )
    }
}
