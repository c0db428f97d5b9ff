/*
 * Ends an import: clears the loading flag, then passes the counter's final value to onDone.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ImportCompletion(
    private val onDone: (Int) -> Unit,
    private val counter: Ref.IntRef,
    private val loading: MutableState<Boolean>
) {
    operator fun invoke() {
        loading.value = false
        onDone(counter.element)
    }
}
