/*
 * Composable that emits nothing, also held as a reusable lambda in INSTANCE.
 */
package crm.ui

import androidx.compose.runtime.Composable

object EmptySlotContent {
    val INSTANCE: @Composable () -> Unit = { EmptySlotContent() }

    // Emits no content.
    @Composable
    operator fun invoke() {
    }
}
