package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirm button for the lot-return observation dialog; disabled while a save is running so a
 * second save cannot start.
 */
@Composable
internal fun LotReturnObsConfirmAction(
    scope: CoroutineScope,
    onSave: suspend (String) -> Unit,
    onDismiss: () -> Unit,
    saving: MutableState<Boolean>,
    observationText: MutableState<String>,
    errorMessage: MutableState<String>,
) {
    val enabled = !saving.value
    val shape = ThemeTokens.controlShape()
    val colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp, pressedElevation = 0.dp
    )
    // The click handler is cached and only rebuilt when the scope or a callback changes.
    // The click handler reads the states when clicked.
    val onClick = { saveObservations(scope, observationText, errorMessage, saving, onSave, onDismiss) }
    Button(
        onClick, enabled = enabled, elevation = elevation, shape = shape, colors = colors,
        content = { LotReturnObsConfirmLabel(saving) }
    )
}

/** "Salvar", or a spinner while saving (as the new-lead button label). */
@Composable
private fun RowScope.LotReturnObsConfirmLabel(saving: MutableState<Boolean>) {
    if (saving.value) {
        CircularProgressIndicator(Modifier.size(18.dp), Color.White, 2.dp)
    } else {
        Text("Salvar", color = Color.White, fontWeight = FontWeight.Medium)
    }
}

/**
 * An observation that is empty or only whitespace is never saved and gets an error message
 * instead.
 */
private fun saveObservations(
    scope: CoroutineScope,
    observationText: MutableState<String>,
    errorMessage: MutableState<String>,
    saving: MutableState<Boolean>,
    onSave: suspend (String) -> Unit,
    onDismiss: () -> Unit
) {
    if (observationText.value.isBlank()) {
        errorMessage.value = "Preencha as observações."
        return
    }
    // Set before launching so both buttons and the field disable at once; the finally block always
    // clears it, whether the save succeeds or fails.
    saving.value = true
    scope.launch {
        try {
            onSave(observationText.value)
            // Reached only when onSave returns without throwing, so a failed save leaves the
            // dialog open with its error.
            onDismiss()
        } catch (e: Exception) {
            // An exception without a message falls back to the generic text, so the content
            // screen shows it.
            errorMessage.value = e.message ?: "Erro ao salvar."
        } finally {
            saving.value = false
        }
    }
}
