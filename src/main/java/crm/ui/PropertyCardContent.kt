/*
 * Draws one property as a card row, with the title and detail text on the left and the formatted
 * price on the right when there is one. Blank fields are dropped rather than shown empty.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.formatCurrency
import crm.model.Property

@Composable
internal fun PropertyCardContent(property: Property) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column the width left over beside the price.
        Column(Modifier.weight(1f)) {
            Text(
                property.title.ifBlank { "Sem título" },
                color = ThemeTokens.textPrimary(),
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
            // Joins only the non-blank parts with a middle dot; for type "Casa", area "120" and a
            // blank address, the line reads "Casa · 120 m²".
            val typeArea = listOfNotNull(
                property.type.ifBlank { null },
                property.area.ifBlank { null }?.let { "$it m\u00B2" },
                property.address.ifBlank { null }
            ).joinToString(" \u00b7 ")
            // If all three fields are blank, the joined string is empty and the detail line is
            // skipped.
            if (typeArea.isNotEmpty()) {
                Text(typeArea, color = ThemeTokens.textMuted(), maxLines = 1, style = MaterialTheme.typography.caption)
            }
        }
        if (property.price != null) {
            Text(
                formatCurrency(property.price),
                color = Color(0xFF34D399),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
