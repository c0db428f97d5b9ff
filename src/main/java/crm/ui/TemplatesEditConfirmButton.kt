/*
 * Provides the template editor's save button. A click turns the edited title/body field pairs into
 * WaTemplate values, passes them to onSave, and then calls onDismiss.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp

@Composable
internal fun TemplatesEditConfirmButton(
    onSave: (List<WaTemplate>) -> Unit,
    onDismiss: () -> Unit,
    fields: SnapshotStateList<Pair<MutableState<String>, MutableState<String>>>
) {
    val buttonShape = ThemeTokens.controlShape
    val buttonColors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
    val buttonElevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    // The lambda reads fields when it is clicked rather than when it is composed, so edits made
    // after composition are included.
    val onConfirm = remember(onSave, onDismiss) {
        { saveTemplates(fields, onSave, onDismiss) }
    }

    Button(
        onClick = onConfirm,
        elevation = buttonElevation,
        shape = buttonShape,
        colors = buttonColors,
        content = { SalvarButton() }
    )
}

// Drops rows where both fields are blank and gives untitled templates a numbered title
private fun saveTemplates(
    fields: SnapshotStateList<Pair<MutableState<String>, MutableState<String>>>,
    onSave: (List<WaTemplate>) -> Unit,
    onDismiss: () -> Unit
) {
    // Numbering uses the index after filtering. For example, pairs ("", " "), ("", "Oi") and
    // ("Promo", "x") keep the last two, titled "Modelo 1" and "Promo".
    val result = fields
        .map { (t, b) -> t.value.trim() to b.value.trim() }
        .filter { (t, b) -> t.isNotBlank() || b.isNotBlank() }
        .mapIndexed { i, (t, b) ->
            WaTemplate(t.ifBlank { "Modelo ${i + 1}" }, b)
        }
    // An all-blank form saves defaultTemplates() instead of an empty list.
    onSave(result.ifEmpty { defaultTemplates() })
    // This runs after onSave returns, so the dialog closes only once the save callback has
    // finished.
    onDismiss()
}
