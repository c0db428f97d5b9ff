/*
 * Renders the create button and starts a save when it is pressed. The click parses the amount
 * text, raises the shared saving flag and launches SaveNegotiationAction in the given scope, which
 * reads the property, notes and status states only when it runs. The button stays disabled while
 * the flag is true.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import crm.model.Property
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun NegotiationCreateButton(
    scope: CoroutineScope,
    saveAction: suspend (String?, Double?, String, String) -> Unit,
    onDone: () -> Unit,
    savingState: MutableState<Boolean>,
    amountState: MutableState<String>,
    propertyState: MutableState<Property?>,
    notesState: MutableState<String>,
    statusState: MutableState<String>,
    errorState: MutableState<String>,
) {
    Button(
        onClick = {
            saveNegotiation(
                scope = scope,
                amountState = amountState,
                savingState = savingState,
                saveAction = saveAction,
                propertyState = propertyState,
                notesState = notesState,
                statusState = statusState,
                onDone = onDone,
                errorState = errorState,
            )
        },
        enabled = !savingState.value,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = ThemeTokens.controlShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
    ) {
        NegotiationCreateButtonLabel(isLoading = savingState)(this)
    }
}

private fun saveNegotiation(
    scope: CoroutineScope,
    amountState: MutableState<String>,
    savingState: MutableState<Boolean>,
    saveAction: suspend (String?, Double?, String, String) -> Unit,
    propertyState: MutableState<Property?>,
    notesState: MutableState<String>,
    statusState: MutableState<String>,
    onDone: () -> Unit,
    errorState: MutableState<String>,
) {
    // A comma is taken as the decimal separator, so "1500,5" becomes 1500.5, but "1.500,00" turns
    // into "1.500.00" and yields null, as does blank text; a null amount is passed on to
    // saveAction rather than rejected here.
    val amount = amountState.value.replace(",", ".").toDoubleOrNull()
    // Set before the coroutine starts so both buttons disable on the next recomposition; only the
    // failure path in SaveNegotiationAction clears it, so after a successful save it stays true.
    savingState.value = true
    scope.launch {
        SaveNegotiationAction(
            saveAction = saveAction,
            amount = amount,
            propertyState = propertyState,
            notesState = notesState,
            statusState = statusState,
            onDone = onDone,
            errorState = errorState,
            savingState = savingState,
        ).execute()
    }
}
