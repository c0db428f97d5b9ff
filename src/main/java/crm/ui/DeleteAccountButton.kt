/*
 * Emits the label "Excluir minha conta" with the h6 style inside a RowScope, where the explicit
 * semi-bold weight overrides the style's weight.
 */
package crm.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.DeleteAccountButton() {
    Text(
        text = "Excluir minha conta",
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.h6
    )
}
