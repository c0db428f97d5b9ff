package crm.ui

import b.c.b.c.ag
import b.c.b.c.aj
import b.c.c.aA
import b.c.c.ab
import b.c.d.ac
import b.c.d.k
import b.c.e.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * Validates the form synchronously and reports the first problem through errorState; only when
 * every check passes does it start the create call.
 */
private fun submit(
    scope: CoroutineScope,
    nameState: ac<String>,
    errorState: ac<String>,
    typeState: ac<String>,
    dateState: ac<String>,
    appointmentState: ac<String>,
    observationsState: ac<String>,
    loadingState: ac<Boolean>,
    create: suspend (
        name: String,
        contact: String,
        type: String,
        source: String,
        firstInteraction: LocalDate?,
        appointmentInfo: String,
        observations: String,
    ) -> Unit,
    contactState: ac<String>,
    sourceState: ac<String>,
    onSuccess: () -> Unit,
) {
    // Only a blank name stops submission here; contact and source are never checked.
    if (readName(nameState).isBlank()) {
        setErrorMessage(errorState, "Nome é obrigatório.")
        return
    }
    // Appointment checks run in order and stop at the first failure, so only one error message is
    // shown at a time: format, then not before today, then appointment info.
    if (readType(typeState) == "APPOINTMENT") {
        val parsed = parseDate(readDateText(dateState))
        if (parsed == null) {
            setErrorMessage(errorState, "Data inválida. Use o formato dd/MM/yyyy.")
            return
        }
        // Compared against today in the device's current time zone, so a date equal to today
        // passes and yesterday fails.
        if (parsed < Clock.System.todayIn(TimeZone.currentSystemDefault())) {
            setErrorMessage(errorState, "A data deve ser hoje ou futura.")
            return
        }
        if (readAppointmentInfo(appointmentState).isBlank()) {
            setErrorMessage(errorState, "Preencha as informações do agendamento.")
            return
        }
    }
    // Lot returns require observations; other types may leave them empty.
    if (readType(typeState) == "LOT_RETURN" && readObservations(observationsState).isBlank()) {
        setErrorMessage(errorState, "Preencha as observações do retorno de lote.")
        return
    }
    // Loading is set before launching so the confirm button is disabled until the coroutine clears
    // it.
    setLoading(loadingState, true)
    scope.launch {
        // The date is parsed again inside the coroutine rather than reused from validation, so it
        // reflects the field's value when the coroutine runs; for other types it is always null.
        val parsedDate = if (readType(typeState) == "APPOINTMENT") parseDate(readDateText(dateState)) else null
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
        // Runs after both success and failure because runCatching absorbs the exception, so the
        // button is always re-enabled.
        setLoading(loadingState, false)
    }
}

internal class NovoLeadDialogContent(
    private val scope: CoroutineScope,
    private val create: suspend (String, String, String, String, LocalDate?, String, String) -> Unit,
    private val onSuccess: () -> Unit,
    private val loading: ac<Boolean>,
    private val nameState: ac<String>,
    private val errorState: ac<String>,
    private val typeState: ac<String>,
    private val dateState: ac<String>,
    private val appointmentState: ac<String>,
    private val observationsState: ac<String>,
    private val contactState: ac<String>,
    private val sourceState: ac<String>,
) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        if (((changed and 3) != 2) || !composer.c()) {
            if (b.c.d.m.a()) {
            }
            // While loading the button is disabled, which blocks a second submit during an
            // in-flight create.
            val isLoading = isLoading(loading)
            val shape = LocalThemeTokens.buttonShape()
            val buttonColors = b.c.c.k.a(LocalThemeTokens.confirmButtonColor(), 0L, 0L, 0L, composer, b.c.c.k.b shl 12, 14)
            val elevation = b.c.c.k.a(
                b.c.e.t.d.c(0.0f),
                b.c.e.t.d.c(0.0f),
                0.0f,
                0.0f,
                0.0f,
                composer,
                0x36 or (b.c.c.k.b shl 15),
                28,
            )
            // Remembered click handler, rebuilt only when the scope or the callbacks change.
            composer.b(1831253194)
            // The handler is rebuilt when the scope, create or onSuccess change; the state holders
            // are read at click time, so changes to them need no rebuild.
            val invalid = composer.c(scope) or composer.c(create) or composer.b(onSuccess)
            val remembered = composer.r()
            val onClick = (if (!invalid && remembered != k.a.a()) {
                remembered
            } else {
                val handler: () -> Unit = {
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
                composer.a(handler)
                handler
            }) as () -> Unit
            composer.h()
            b.c.c.m.a(
                onClick,
                null,
                !isLoading,
                null,
                elevation,
                shape,
                null,
                buttonColors,
                null,
                b.c.d.d.c.a(-459217207, true, ConfirmButtonLabel(loading), composer, 54),
                composer,
                805306368,
                330,
            )
            if (b.c.d.m.a()) {
            }
        } else {
            composer.m()
        }
    }
}

/**
 * Label content for the confirm button, switching on the shared loading state.
 */
internal class ConfirmButtonLabel(
    private val loading: ac<Boolean>,
) : (ag, k, Int) -> Unit {
    override fun invoke(rowScope: ag, composer: k, changed: Int) {
        if (((changed and 0x11) != 16) || !composer.c()) {
            if (b.c.d.m.a()) {
            }
            // Shows a progress indicator in place of the label while loading, so the button keeps
            // a visible state during the create call.
            if (isLoading(loading)) {
                composer.b(430023673)
                ab.a(aj.c(j_2.b, b.c.e.t.d.c(18.0f)), b.c.e.g.j.c(), b.c.e.t.d.c(2.0f), 0L, 0, composer, 438, 24)
                composer.h()
            } else {
                composer.b(1814990898)
                aA.a(
                    "Criar Cliente",
                    null,
                    b.c.e.g.j.c(),
                    0L,
                    null,
                    b.c.e.s.b.o.e(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    196998,
                    0,
                    131034,
                )
                composer.h()
            }
            if (b.c.d.m.a()) {
            }
        } else {
            composer.m()
        }
    }
}
