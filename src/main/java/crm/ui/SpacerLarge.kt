/*
 * Inserts a fixed 24 dp vertical gap as a lazy list item; the gap sets only a height, with no
 * width of its own.
 */
package crm.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SpacerLarge() {
    Spacer(modifier = Modifier.height(24.dp))
}
