/*
 * Renders a property as a padded, left-aligned column. The title comes first, followed by the
 * address and the type, each in a progressively lighter text color.
 */
package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.model.Property

@Composable
internal fun PropertyDetails(property: Property) {
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.Start) {
        // The title is always shown, even when it is blank. Only the address and type lines are
        // conditional.
        Text(
            text = property.title,
            color = ThemeTokens.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
        )
        // A blank address or type is skipped, so the column shrinks rather than leaving an empty
        // line.
        if (property.address.isNotBlank()) {
            Text(text = property.address, color = ThemeTokens.textSecondary, style = MaterialTheme.typography.body2)
        }
        if (property.type.isNotBlank()) {
            Text(text = property.type, color = ThemeTokens.textMuted, style = MaterialTheme.typography.body2)
        }
    }
}
