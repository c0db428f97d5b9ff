/*
 * Fills the save button with a small white spinner while isSaving is true and the bold "Salvar"
 * label otherwise, switching when the state changes.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The white content assumes the button background set by GerarVendaConfirmButton.
 */
@Composable
internal fun RowScope.GerarVendaSaveButton(isSaving: MutableState<Boolean>) {
    if (isSaving.value) {
        // Sized at 18dp with a 2dp stroke to take the label's place inside the button.
        CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
    } else Text("Salvar", color = Color.White, fontWeight = FontWeight.SemiBold)
}
