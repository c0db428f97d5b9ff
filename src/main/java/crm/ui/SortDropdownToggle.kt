/*
 * Draws the dropdown arrow, which flips the open flag on each click and turns upside down while
 * the flag is true; isMenuOpen and setMenuOpen are the flag accessors this toggle and
 * SortDropdownMenu share.
 */
package crm.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

internal class SortDropdownToggle(
    private val flag: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            Icons.Default.ArrowDropDown,
            null,
            // rotates the arrow while the menu is open
            Modifier.graphicsLayer {
                // Reading the flag here lets its changes update the rotation in the layer phase.
                rotationZ = if (isMenuOpen(flag)) 180.0f else 0.0f
            }.clickable { setMenuOpen(flag, !isMenuOpen(flag)) },
        )
    }
}

internal fun isMenuOpen(flag: MutableState<Boolean>): Boolean = flag.value

internal fun setMenuOpen(flag: MutableState<Boolean>, open: Boolean) {
    flag.value = open
}
