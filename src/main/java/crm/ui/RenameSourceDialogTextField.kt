/*
 * A single-line, full-width text field for the rename dialog, bound directly to the caller-owned
 * nameState.
 */
package crm.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
internal fun RenameSourceDialogTextField(
    nameState: MutableState<String>,
): Unit {
    val value = nameState.value
    val modifier = Modifier.fillMaxWidth()
    // Each edit is stored as typed, with no length cap or trimming. The field displays nameState's
    // value, so typing would not appear without this write.
    val onValueChange: (String) -> Unit = { newValue ->
        nameState.value = newValue
    }
    val singleLine = true
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = singleLine,
        shape = ThemeTokens.controlShape,
        colors = ThemeTokens.fieldColors()
    )
}
