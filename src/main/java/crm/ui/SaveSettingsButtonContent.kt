/*
 * Supplies the white label text for a save button. It switches to a confirmation message while the
 * saved flag is true; this code only reads the flag and never resets it.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun RowScope.SaveSettingsButtonContent(saved: MutableState<Boolean>) {
    val label = if (saved.value) "Configurações salvas!" else "Salvar Configurações"
    androidx.compose.material.Text(
        label,
        color = Color.White,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.body2
    )
}
