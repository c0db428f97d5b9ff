package crm.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

private suspend fun busyTaskCoroutine(
    busyFlag: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    action: suspend (String) -> Unit,
    input: String,
) {
    // The error is cleared before the action runs, so a stale message never shows beside a new
    // attempt.
    setLoading(busyFlag, true)
    setErrorMessage(errorMessage, "")
    runCatching {
        action(input)
    }.onFailure {
        // Cancellation is passed on; a failure without a message falls back to a generic text.
        if (it is CancellationException) throw it
        setErrorMessage(errorMessage, it.message ?: "Erro.")
    }
    // Runs after failures too, because runCatching absorbs them and the busy flag is reset.
    setLoading(busyFlag, false)
}
