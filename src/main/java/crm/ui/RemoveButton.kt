package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

/**
 * Button content "Remover" styled from MaterialTheme.typography.caption; the scope is not read.
 */
object RemoveButton {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            "Remover",
            style = MaterialTheme.typography.caption
        )
    }
}
