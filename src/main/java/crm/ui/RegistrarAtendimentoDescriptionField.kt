/*
 * Shows a multi-line "Descrição" input with an error-colored message under it. The caller owns all
 * three states: textState holds the text, confirmedState locks the field once true, and noteState
 * holds the message. This function only ever clears noteState, so any message must be set by the
 * caller. The field is at least 80dp tall and shows at most five lines at a time.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RegistrarAtendimentoDescriptionField(
    textState: MutableState<String>,
    confirmedState: MutableState<Boolean>,
    noteState: MutableState<String>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The field is disabled while confirmedState is true, so the text cannot change after
        // confirmation.
        OutlinedTextField(
            value = textState.value,
            onValueChange = { value ->
                // Input is capped at 500 characters; editing clears the message below the field
                textState.value = value.take(500)
                noteState.value = ""
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 80.dp),
            enabled = !confirmedState.value,
            label = { Text("Descrição") },
            singleLine = false,
            maxLines = 5,
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors(),
        )
        // An empty note means there is no message, so the caption is removed instead of being left
        // as a blank line.
        if (noteState.value.isNotEmpty()) {
            Text(noteState.value, color = ThemeTokens.danger, style = MaterialTheme.typography.caption)
        }
    }
}
