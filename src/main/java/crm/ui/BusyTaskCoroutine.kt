package crm.ui

import b.c.d.ac

private suspend fun busyTaskCoroutine(
    busyFlag: ac<Boolean>,
    errorMessage: ac<String>,
    action: suspend (String) -> Unit,
    input: String,
) {
    // The error is cleared before the action runs, so a stale message never shows beside a new
    // attempt.
    setBusyFlag(busyFlag, true)
    setErrorMessage(errorMessage, "")
    runCatching {
        action(input)
    }.onFailure {
        // A failure without a message falls back to a generic text.
        setErrorMessage(errorMessage, it.message ?: "Erro.")
    }
    // Runs after failures too, because runCatching absorbs them and the busy flag is always reset.
    setBusyFlag(busyFlag, false)
}
