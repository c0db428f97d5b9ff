/*
 * Builds the search bar, a row with a back button that calls onClose and a single-line text field,
 * with a divider underneath. The field is bound to a MutableState owned by the caller. Each
 * keystroke writes straight into query.value, so the caller can filter results from the same
 * state, and the recomposition that follows redraws the field with the new text. A trailing
 * SearchClearButton appears only while the query holds non-blank text, and it receives the same
 * state object.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SearchFieldContent(onClose: () -> Unit, query: MutableState<String>) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.0.dp, vertical = 8.0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Closing is left to the caller, and nothing here resets the query when the button is
            // pressed.
            IconButton(onClick = onClose) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Fechar busca",
                )
            }
            // weight(1f) lets the field take whatever width remains in the row after the icon
            // button.
            TextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.weight(1.0f),
                placeholder = { Text("Buscar cliente...") },
                // The clear button is only offered while there is something to clear
                trailingIcon = if (query.value.isNotBlank()) {
                    { SearchClearButton(query) }
                } else {
                    // With null, TextField leaves the trailing slot empty, so a whitespace-only
                    // query such as "  " shows no clear button.
                    null
                },
                textStyle = MaterialTheme.typography.body1,
                singleLine = true,
                shape = ThemeTokens.controlShape,
                colors = ThemeTokens.fieldColors(),
            )
            Spacer(Modifier.height(8.0.dp))
        }
        Divider(color = ThemeTokens.divider)
    }
}
