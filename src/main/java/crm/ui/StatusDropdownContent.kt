/*
 * Draws a dropdown arrow that toggles the shared showMenu flag when clicked and turns upside down
 * while the menu is open.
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

@Composable
private fun StatusDropdownContent(showMenu: MutableState<Boolean>) {
    Icon(
        imageVector = Icons.Default.ArrowDropDown,
        contentDescription = null,
        modifier = Modifier.graphicsLayer {
            // The rotation is read inside the graphicsLayer block: 180 degrees while showMenu is
            // true, otherwise 0, switched instantly with no animation.
            rotationZ = if (showMenu.value) 180f else 0f
        }.clickable { showMenu.value = !showMenu.value }
    )
}
