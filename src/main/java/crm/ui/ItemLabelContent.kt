/*
 * Draws one status name as single-line caption text in the status palette's text color, with
 * horizontal and vertical padding around it.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ItemLabelContent(selected: Boolean, palette: ThemeTokens.StatusStyle, label: String) {
    // Unselected labels keep the palette hue but drop to half opacity.
    Text(label, Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
        if (selected) palette.text else palette.text.copy(alpha = 0.5f),
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        style = MaterialTheme.typography.caption)
}
