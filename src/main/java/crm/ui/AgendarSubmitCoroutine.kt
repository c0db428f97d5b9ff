/*
 * Runs one scheduling submission: it sets loading, passes the trimmed text and date to onSubmit,
 * then calls onSuccess or records the failure message, and finally clears loading.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.LocalDate

private class AgendarSubmitCoroutine(
    private val loadingState: MutableState<Boolean>,
    private val onSubmit: suspend (String, LocalDate) -> Unit,
    private val date: LocalDate,
    private val textState: MutableState<String>,
    private val onSuccess: () -> Unit,
    private val errorState: MutableState<String>,
) {
    suspend operator fun CoroutineScope.invoke() {
        setLoading(loadingState, true)
        // runCatching captures any throwable from onSubmit, so a failing submit still reaches the
        // final loading reset.
        runCatching {
            onSubmit(textValue(textState).trim(), date)
        }.onSuccess {
            onSuccess()
        }.onFailure { throwable ->
            setError(errorState, throwable.message ?: "Erro ao agendar.")
        }
        setLoading(loadingState, false)
    }
}
