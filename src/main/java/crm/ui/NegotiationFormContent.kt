/*
 * Lays out the negotiation form fields, writing each edit straight into the caller's MutableState
 * holders, which NegotiationCreateButton later reads. Property and status are picked by display
 * label and mapped back to a Property or a status key, and the error text appears in red below the
 * fields when it is not empty.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import crm.model.Property

@Composable
internal fun NegotiationFormContent(
    properties: List<Property>,
    propertyState: MutableState<Property?>,
    statusState: MutableState<String>,
    amountState: MutableState<String>,
    errorState: MutableState<String>,
    notesState: MutableState<String>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The first option is the no-property sentinel; selecting it maps back to null in the
        // handler below.
        val propertyOptions = listOf("Sem imóvel vinculado") + properties.map(::propertyLabel)
        val onSelectProperty = remember(properties) {
            { label: String ->
                propertyState.value = if (label == "Sem imóvel vinculado") {
                    null
                } else {
                    // Matching is by label, so properties with equal titles, or several untitled
                    // ones all shown as "Sem título", resolve to the first in the list.
                    properties.firstOrNull { propertyLabel(it) == label }
                }
            }
        }
        DropdownField(
            label = "Imóvel (opcional)",
            value = propertyState.value?.let(::propertyLabel) ?: "Sem imóvel vinculado",
            options = propertyOptions,
            onSelect = onSelectProperty,
            modifier = Modifier.fillMaxWidth(),
        )

        val labels = negotiationStatusLabels()
        DropdownField(
            label = "Status",
            value = labels[statusState.value] ?: statusState.value,
            options = labels.values.toList(),
            onSelect = { selected ->
                statusState.value = labels.entries.firstOrNull { it.value == selected }?.key ?: statusState.value
            },
            modifier = Modifier.fillMaxWidth(),
        )

        OutlinedTextField(
            value = amountState.value,
            onValueChange = {
                amountState.value = it
                errorState.value = ""
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Valor") },
            singleLine = true,
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors(),
        )
        OutlinedTextField(
            value = notesState.value,
            onValueChange = { notesState.value = it.take(300) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp),
            label = { Text("Observações") },
            maxLines = 3,
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors(),
        )
        if (errorState.value.isNotEmpty()) {
            Text(
                text = errorState.value,
                color = ThemeTokens.danger,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

private fun propertyLabel(property: Property): String {
    // Null or blank titles, such as "   ", are shown as "Sem título".
    return property.title.orEmpty().ifBlank { "Sem título" }
}
