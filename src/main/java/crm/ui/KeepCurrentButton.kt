/*
 * Button content "Manter atual" with default Text styling; the scope is not read.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text

object KeepCurrentButton {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            "Manter atual"
        )
    }
}
