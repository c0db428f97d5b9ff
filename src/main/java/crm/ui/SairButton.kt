/*
 * Emits the exit label inside a row, styled with the Material button typography.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.SairButton() {
    Text(
        text = "Sair",
        style = MaterialTheme.typography.button
    )
}
