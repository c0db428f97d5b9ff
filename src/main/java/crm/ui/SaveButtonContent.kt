/*
 * Fills a save button's row with a small white spinner while isSaving is true; otherwise it shows
 * a label that reads "Salvo!" once isSaved is true.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.SaveButtonContent(isSaving: MutableState<Boolean>, isSaved: MutableState<Boolean>) {
    // isSaving is checked first, so the spinner is shown even when isSaved is also true.
    if (isSaving.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        // When neither flag is set, the default save prompt is shown.
        Text(
            when { isSaved.value -> "Salvo!"; else -> "Salvar Alterações" },
            color = Color.White,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body2
        )
    }
}
