package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Button content "Exportar" styled from MaterialTheme.typography.body2; the scope is not read.
 */
object ExportButton {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            "Exportar",
            style = MaterialTheme.typography.body2
        )
    }
}
