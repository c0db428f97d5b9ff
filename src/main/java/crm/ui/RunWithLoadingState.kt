package crm.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps a suspend block so the loading flag brackets it and any failure lands in errorMessage
 * instead of propagating.
 */
internal class RunWithLoadingState(
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        errorMessage.value = ""
        // An exception with no message falls back to the generic text, so the message is never
        // left blank on failure.
        runCatching { block() }.exceptionOrNull()?.let { error ->
            if (error is CancellationException) throw error
            errorMessage.value = error.message ?: "Erro."
        }
        // Cancellation is passed on above, so this line is reached only when the block ends or
        // fails.
        loading.value = false
    }
}
