package crm.ui

import b.c.d.ac
import kotlin.jvm.internal.Ref

internal class ImportCompletion(
    private val onDone: (Int) -> Unit,
    private val counter: Ref.IntRef,
    private val loading: ac<Boolean>
) {
    /**
     * Clears the loading flag before reporting the count of leads actually added.
     */
    operator fun invoke() {
        loading.value = false
        onDone(counter.element)
    }
}
