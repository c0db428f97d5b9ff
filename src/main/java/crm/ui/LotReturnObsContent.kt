/*
 * Shows the "Retorno de Lote" dialog, which collects required observations about a client's lot
 * return. LotReturnObsDialog keeps three remembered states (the text, seeded from initial; the
 * saving flag; the error message) and passes the same objects to the content, confirm and dismiss
 * composables, which read and write them. Each edit goes through onObservationsChanged, which
 * trims the text and clears the error. The confirm action sets the error or the saving flag, and
 * while saving is true the field, both buttons and outside dismissal are all blocked.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
internal fun LotReturnObsContent(
    observationText: MutableState<String>,
    saving: MutableState<Boolean>,
    errorMessage: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            "Registre as observações sobre o tipo de retorno de lote deste cliente.",
            color = ThemeTokens.textSecondary, style = MaterialTheme.typography.body2
        )
        val text = observationText.value
        val fieldModifier = Modifier.fillMaxWidth().heightIn(min = 80.dp).testTag("lotReturnObs")
        val shape = ThemeTokens.controlShape
        val fieldColors = ThemeTokens.fieldColors()
        // The field is locked while a save is running, so the text cannot be edited until the
        // confirm action resets saving.
        val enabled = !saving.value
        val onValueChange = { value: String -> onObservationsChanged(observationText, errorMessage, value) }
        OutlinedTextField(
            text, onValueChange, fieldModifier, enabled,
            label = CrmScreenLoteReturnObservationsLambda.instance, maxLines = 5,
            shape = shape, colors = fieldColors
        )
        // An empty string means there is no error, so nothing is shown; any edit sets it back to
        // empty.
        if (errorMessage.value.length > 0) {
            Text(errorMessage.value, color = ThemeTokens.danger, style = MaterialTheme.typography.caption)
        }
    }
}

/** "Retorno de Lote" dialog: the observations (required, up to 500 characters) go to [onSave]. */
@Composable
internal fun LotReturnObsDialog(initial: String, onDismiss: () -> Unit, onSave: suspend (String) -> Unit) {
    val scope = rememberCoroutineScope()
    // remember keeps the value seeded on the first composition, so a later change to initial does
    // not reset text the user has typed.
    val observationText = remember { mutableStateOf(initial) }
    val saving = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // onDismissRequest does nothing while saving, so tapping outside or pressing back cannot close
    // the dialog during a save.
    AlertDialog(
        onDismissRequest = { if (!saving.value) onDismiss() },
        title = CrmScreenLoteReturnTitleLambda.instance,
        text = { LotReturnObsContent(observationText, saving, errorMessage) },
        confirmButton = { LotReturnObsConfirmAction(scope, onSave, onDismiss, saving, observationText, errorMessage) },
        dismissButton = { LotReturnObsDismissButton(onDismiss, saving) },
        backgroundColor = ThemeTokens.surface,
        shape = ThemeTokens.cardShape,
    )
}

// Keeps at most 500 characters and clears the previous error.
private fun onObservationsChanged(observationText: MutableState<String>, errorMessage: MutableState<String>, text: String) {
    // For example, a pasted 520-character string keeps only its first 500 characters, and the
    // error is cleared even if the text was cut.
    observationText.value = text.take(500)
    errorMessage.value = ""
}
