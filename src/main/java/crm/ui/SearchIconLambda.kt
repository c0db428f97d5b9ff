/*
 * Draws a 14 dp close icon with no content description, so accessibility services treat it as
 * decorative.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The object itself is the composable lambda, so it can be passed straight to a slot.
 */
object SearchIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            Icon(Icons.Default.Close, null, Modifier.size(14.dp))
    }
}
