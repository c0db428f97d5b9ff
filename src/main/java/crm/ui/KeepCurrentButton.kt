package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.Text

/**
 * Button content showing the fixed label "Manter atual"; the scope is not read.
 */
object KeepCurrentButton {
    @Composable
    operator fun invoke(scope: ag) {
        Text(
            "Manter atual"
        )
    }
}
