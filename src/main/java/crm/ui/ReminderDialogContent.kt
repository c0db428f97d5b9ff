/*
 * Shows the body of a reminder dialog: a prompt and two full-width choices, each handing a boolean
 * to the caller's suspend callback. Both choices follow one sequence: close the dialog, mark
 * processing, launch the callback in the given scope, reopen on failure, then clear processing.
 * The caller owns the scope and both state holders.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * dialogoAberto and processando are written twice per click: at once in the click handler, and
 * again inside the launched coroutine after onResult returns or throws.
 */
@Composable
fun ReminderDialogContent(scope: CoroutineScope, onResult: suspend (Boolean) -> Unit, dialogoAberto: MutableState<Boolean>, processando: MutableState<Boolean>) {
    // Stacks the prompt and the two buttons 10 dp apart.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("A tentativa fica registrada no histórico. O que fazer com o lembrete?", color = ThemeTokens.textPrimary, style = MaterialTheme.typography.body2)
        // The dialog closes before the result runs, so it cannot be pressed twice while processing
        // is true; a failed result opens it again, so the choice is not lost unseen.
        Button(
            onClick = {
                dialogoAberto.value = false; processando.value = true
                scope.launch { runCatching { onResult(true) }.onFailure { dialogoAberto.value = true }; processando.value = false }
            },
            modifier = Modifier.fillMaxWidth().height(44.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = ThemeTokens.controlShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
            content = { Text("Reagendar") }
        )
        // Passes false where the button above passes true. Processing is cleared whether the
        // callback succeeded or threw, because runCatching absorbs the error before that line
        // runs.
        OutlinedButton(
            onClick = {
                dialogoAberto.value = false; processando.value = true
                scope.launch { runCatching { onResult(false) }.onFailure { dialogoAberto.value = true }; processando.value = false }
            },
            modifier = Modifier.fillMaxWidth().height(44.dp),
            shape = ThemeTokens.controlShape,
            border = BorderStroke(1.dp, ThemeTokens.border),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = ThemeTokens.textPrimary),
            content = { Text("Manter na lista") }
        )
    }
}
