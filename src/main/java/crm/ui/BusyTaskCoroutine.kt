package crm.ui

import androidx.compose.runtime.MutableState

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
        // A failure without a message falls back to a generic text.
        setErrorMessage(errorMessage, it.message ?: "Erro.")
    }
    // Runs after failures too, because runCatching absorbs them and the busy flag is always reset.
    setLoading(busyFlag, false)
}
