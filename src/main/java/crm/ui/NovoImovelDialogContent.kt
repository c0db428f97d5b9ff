/*
 * Renders the form body of a new-property dialog: a title field, a type dropdown, an address
 * field, a price and area row, and an error line shown only when there is one. It keeps no state
 * of its own. Every field reads and writes a MutableState passed in by the caller, so the caller
 * owns the values and decides when to check them and set error.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Within this dialog only title edits change error; the other fields leave any error text in place
 * until the caller resets it.
 */
@Composable
internal fun NovoImovelDialogContent(
    title: MutableState<String>,
    error: MutableState<String>,
    type: MutableState<String>,
    address: MutableState<String>,
    price: MutableState<String>,
    area: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Editing the title clears the current error message
        OutlinedTextField(title.value, { title.value = it; error.value = "" }, Modifier.fillMaxWidth(), label = { Text(DefaultPropertyTitleLabel) }, singleLine = true, shape = ThemeTokens.controlShape, colors = ThemeTokens.fieldColors())
        // A blank type shows the placeholder text, but type.value stays blank until an option is
        // picked.
        DropdownField("Tipo", type.value.ifBlank { "Selecione..." }, PropertyTypesValue, { type.value = it }, Modifier.fillMaxWidth())
        OutlinedTextField(address.value, { address.value = it }, Modifier.fillMaxWidth(), label = { Text(DefaultPropertyAddressLabel) }, singleLine = true, shape = ThemeTokens.controlShape, colors = ThemeTokens.fieldColors())
        // Both fields get weight 1f, so price and area split the row width equally.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keeps only digits, at most 13 of them
            OutlinedTextField(price.value, { price.value = it.filter { c -> c.isDigit() }.take(13) }, Modifier.weight(1f), label = { Text(DefaultPropertyValueLabel) }, visualTransformation = ValueVisualTransformation(), singleLine = true, shape = ThemeTokens.controlShape, colors = ThemeTokens.fieldColors())
            // Area takes any text as typed, with no digit filter or length limit, unlike price.
            OutlinedTextField(area.value, { area.value = it }, Modifier.weight(1f), label = { Text(DefaultPropertyAreaLabel) }, singleLine = true, shape = ThemeTokens.controlShape, colors = ThemeTokens.fieldColors())
        }
        // An empty string hides the error line entirely, so no blank space is left under the
        // fields.
        if (error.value.isNotEmpty()) Text(error.value, color = ThemeTokens.danger, style = MaterialTheme.typography.caption)
    }
}
