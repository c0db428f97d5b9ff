/*
 * Button content "Cancelar" in the default Text styling; the RowScope argument is not read.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text

object ConcluirAgendamentoCancelLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            "Cancelar"
        )
    }
}
