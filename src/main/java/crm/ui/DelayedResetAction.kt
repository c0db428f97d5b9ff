/*
 * Waits two seconds, then sets the given flag back to false.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun DelayedResetAction(state: MutableState<Boolean>) {
    delay(2000L)
    state.value = false
}
