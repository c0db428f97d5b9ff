/*
 * Validates a new-lead form whose fields live in separate MutableState holders and, when the form
 * is valid, calls a suspend create callback on a coroutine. NovoLeadCreateButton passes every
 * state holder to submit on click, and ConfirmButtonLabel shows either a spinner or the label. All
 * three share one loading state. submit sets it before launching and clears it after create ends,
 * so the button is disabled and the spinner shows in between. Validation failures and create
 * errors are written to the error state rather than thrown.
 */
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
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * Checks run in order and return at the first failure, so only one message is shown. For example,
 * a blank name with type APPOINTMENT reports only the name error.
 */
private fun submit(
    scope: CoroutineScope,
    nameState: MutableState<String>,
    errorState: MutableState<String>,
    typeState: MutableState<String>,
    dateState: MutableState<String>,
    appointmentState: MutableState<String>,
    observationsState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    create: suspend (
        name: String,
        contact: String,
        type: String,
        source: String,
        firstInteraction: LocalDate?,
        appointmentInfo: String,
        observations: String,
    ) -> Unit,
    contactState: MutableState<String>,
    sourceState: MutableState<String>,
    onSuccess: () -> Unit,
) {
    if (readName(nameState).isBlank()) {
        setErrorMessage(errorState, "Nome é obrigatório.")
        return
    }
    // Appointment leads need text that parses as dd/MM/yyyy, a date of today or later in the
    // system time zone, and non-blank appointment info.
    if (readType(typeState) == "APPOINTMENT") {
        val parsed = parseDate(readDateText(dateState))
        if (parsed == null) {
            setErrorMessage(errorState, "Data inválida. Use o formato dd/MM/yyyy.")
            return
        }
        // The comparison is by calendar date, so a date equal to today passes.
        if (parsed < Clock.System.todayIn(TimeZone.currentSystemDefault())) {
            setErrorMessage(errorState, "A data deve ser hoje ou futura.")
            return
        }
        if (readAppointmentInfo(appointmentState).isBlank()) {
            setErrorMessage(errorState, "Preencha as informações do agendamento.")
            return
        }
    }
    if (readType(typeState) == "LOT_RETURN" && readObservations(observationsState).isBlank()) {
        setErrorMessage(errorState, "Preencha as observações do retorno de lote.")
        return
    }
    // Loading is set before the launch, so the button, whose enabled flag follows this state,
    // blocks repeat clicks while create is pending.
    setLoading(loadingState, true)
    scope.launch {
        // The date is parsed again inside the coroutine. Only APPOINTMENT passes a date to create;
        // every other type passes null.
        val parsedDate = if (readType(typeState) == "APPOINTMENT") parseDate(readDateText(dateState)) else null
        // Any throwable from create becomes a failure result. A failure with a null message falls
        // back to a fixed connection hint.
        runCatching {
            create(
                readName(nameState).trim(),
                readContact(contactState).trim(),
                readType(typeState),
                readSource(sourceState),
                parsedDate,
                readAppointmentInfo(appointmentState).trim(),
                readObservations(observationsState).trim(),
            )
        }.onSuccess {
            onSuccess()
        }.onFailure { error ->
            setErrorMessage(errorState, error.message ?: "Erro ao criar cliente. Verifique a conexão.")
        }
        // Runs after either outcome, so the loading flag is cleared and the button re-enabled even
        // when create fails.
        setLoading(loadingState, false)
    }
}

// The form states as submit reads them.
private fun readName(state: MutableState<String>) = state.value
private fun readType(state: MutableState<String>) = state.value
private fun readDateText(state: MutableState<String>) = state.value
private fun readAppointmentInfo(state: MutableState<String>) = state.value
private fun readObservations(state: MutableState<String>) = state.value
private fun readContact(state: MutableState<String>) = state.value
private fun readSource(state: MutableState<String>) = state.value

/**
 * Holds the form state and callbacks for submit. The create parameters, in order, are name,
 * contact, type, source, first-interaction date, appointment info and observations.
 */
internal class NovoLeadCreateButton(
    private val scope: CoroutineScope,
    private val create: suspend (String, String, String, String, LocalDate?, String, String) -> Unit,
    private val onSuccess: () -> Unit,
    private val loading: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val typeState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val appointmentState: MutableState<String>,
    private val observationsState: MutableState<String>,
    private val contactState: MutableState<String>,
    private val sourceState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isLoading = isLoading(loading)
        val shape = ThemeTokens.controlShape()
        val buttonColors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
        val elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
        )
        // Remembered click handler, rebuilt only when the scope or the callbacks change.
        // The handler is rebuilt when the scope, create or onSuccess change; the state holders
        // are read at click time, so changes to them need no rebuild.
        val onClick: () -> Unit = {
            submit(
                scope,
                nameState,
                errorState,
                typeState,
                dateState,
                appointmentState,
                observationsState,
                loading,
                create,
                contactState,
                sourceState,
                onSuccess,
            )
        }
        // The content lambda builds a new ConfirmButtonLabel on each composition and invokes it
        // with the button's RowScope.
        Button(
            onClick,
            enabled = !isLoading,
            elevation = elevation,
            shape = shape,
            colors = buttonColors,
        ) { ConfirmButtonLabel(loading)(this) }
    }
}

/**
 * While loading, shows an 18 dp white progress indicator with a 2 dp stroke. Otherwise it shows
 * the white medium-weight "Criar Cliente" text.
 */
internal class ConfirmButtonLabel(
    private val loading: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        if (isLoading(loading)) {
            CircularProgressIndicator(Modifier.size(18.dp), Color.White, 2.dp)
        } else {
            Text(
                "Criar Cliente",
                color = Color.White,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
