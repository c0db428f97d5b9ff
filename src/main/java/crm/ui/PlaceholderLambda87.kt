package crm.ui

import androidx.compose.runtime.Composable

/**
 * Composable that emits nothing, so a caller passing it as a slot gets empty space.
 */
object PlaceholderLambda87 {
    val INSTANCE: @Composable () -> Unit = { PlaceholderLambda87() }

    // Emits no content.
    @Composable
    operator fun invoke() {
    }
}
