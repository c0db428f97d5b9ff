/*
 * Renders the property at a given index of items as a full-width, bordered, clickable card for a
 * lazy list. The card stacks the property's card content above a pill-shaped status label.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import crm.model.Property

class PropertyListItem(
    private val items: List<Property>,
    private val onSelect: (Property) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, otherwise this lookup throws.
        val property = items[index]
        // A click anywhere on the card reports the property captured for this index to onSelect,
        // and the bottom padding puts 8dp between successive cards.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clickable(onClick = { onSelect(property) }),
            shape = ThemeTokens.cardShape,
            color = ThemeTokens.surface,
            border = BorderStroke(1.dp, ThemeTokens.border),
            elevation = 0.dp,
            content = {
                Column {
                    PropertyCardContent(property)
                    Surface(Modifier.padding(start = 12.dp, bottom = 10.dp), shape = ThemeTokens.pillShape, color = ThemeTokens.surfaceVariant) {
                        // The label always receives the success color here, whatever the
                        // property's state.
                        PropertyListStatusLabel(property, ThemeTokens.success)
                    }
                }
            }
        )
    }
}
