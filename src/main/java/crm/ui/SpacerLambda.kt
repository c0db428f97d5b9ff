/*
 * Adds a fixed 16 dp vertical gap as lazy list item content.
 */
package crm.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerLambda {
    /**
     * The LazyItemScope receiver type matches lazy list item content, so this value can be handed
     * to item directly.
     */
    val INSTANCE: @Composable LazyItemScope.() -> Unit = { SpacerLambda(this) }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        androidx.compose.foundation.layout.Spacer(Modifier.height(16.dp))
    }
}
