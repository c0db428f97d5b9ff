/*
 * Renders the Agendar button, which checks the date and description held in shared state holders
 * and, if both pass, runs onSubmit in the given coroutine scope. The click handler reads and
 * parses the date text, rejects past dates, then rejects a blank description; it writes the first
 * failure into errorState and stops. A valid form raises loadingState while onSubmit runs, calls
 * onDismiss on success and shows the exception message on failure. The same loading flag disables
 * the button and swaps its label for a spinner.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

internal class AgendarConfirmButton(
    private val scope: CoroutineScope,
    private val onSubmit: suspend (descricao: String, data: LocalDate) -> Unit,
    private val onDismiss: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val dateState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val errorState: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered across recompositions and rebuilt only when scope,
        // onSubmit or onDismiss change. The state holders are read when the button is clicked, so
        // it sees the current field values.
        val validateAndSchedule = remember(scope, onSubmit, onDismiss) {
            {
                validateAndSchedule(
                    scope,
                    dateState,
                    errorState,
                    descriptionState,
                    loadingState,
                    onSubmit,
                    onDismiss,
                )
            }
        }

        Button(
            onClick = validateAndSchedule,
            enabled = !isLoading(loadingState),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = ThemeTokens.controlShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
        ) {
            AgendarConfirmButtonLabel(loadingState)
        }
    }

    private fun validateAndSchedule(
        scope: CoroutineScope,
        dateState: MutableState<String>,
        errorState: MutableState<String>,
        descriptionState: MutableState<String>,
        loadingState: MutableState<Boolean>,
        onSubmit: suspend (descricao: String, data: LocalDate) -> Unit,
        onSuccess: () -> Unit,
    ) {
        // Today is taken in the system time zone, so a date equal to today passes the check below
        // and yesterday's date is rejected.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        val dateText = getDateText(dateState)
        val dt = parseDate(dateText)
        if (dt == null) {
            setErrorMessage(errorState, "Data inválida. Use o formato dd/MM/yyyy.")
            return
        }
        val localDate = dt

        if (localDate < today) {
            setErrorMessage(errorState, "A data deve ser hoje ou futura.")
            return
        }

        val description = getDescriptionText(descriptionState)
        if (description.isBlank()) {
            setErrorMessage(errorState, "Preencha as informações do agendamento.")
            return
        }

        // Validation runs synchronously on the click and only the submit is launched. The loading
        // flag is raised inside the coroutine and cleared in finally, so a failed submit
        // re-enables the controls.
        scope.launch {
            loadingState.value = true
            try {
                onSubmit(getDescriptionText(descriptionState), localDate)
                onSuccess()
            } catch (e: Exception) {
                // An exception with no message falls back to the generic text, so the error shows.
                setErrorMessage(errorState, e.message ?: "Erro ao agendar.")
            } finally {
                loadingState.value = false
            }
        }
    }
}
