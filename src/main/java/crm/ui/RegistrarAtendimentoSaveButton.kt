/*
 * Renders a save button that checks the shared note text and then saves it on the caller's
 * coroutine scope, reporting progress and errors through MutableState values the caller also
 * reads. Blank text only sets an error and launches nothing. Otherwise saving turns true, onSave
 * gets the text, success calls onClose, a failure writes its message to error, and saving returns
 * to false in both cases.
 */
package crm.ui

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

@Composable
fun RegistrarAtendimentoSaveButton(
    scope: CoroutineScope,
    text: MutableState<String>,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
    onSave: suspend (String) -> Unit,
    onClose: () -> Unit
) {
    Button(
        onClick = {
            if (text.value.isBlank()) {
                error.value = "Observação não pode estar vazia."
                return@Button
            }
            scope.launch {
                saving.value = true
                runCatching {
                    // The text is trimmed here, so "  ok " is saved as "ok". An exception from
                    // onSave is caught by runCatching rather than escaping the coroutine.
                    onSave(text.value.trim())
                }.onSuccess {
                    onClose()
                }.onFailure { ex ->
                    error.value = ex.message ?: "Erro ao salvar."
                }
                saving.value = false
            }
        },
        enabled = !saving.value,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = ThemeTokens.controlShape(),
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent())
    ) {
        // The spinner replaces the label while saving is true, which is the same flag that
        // disables the button.
        if (saving.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                "Salvar",
                color = Color.White,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
