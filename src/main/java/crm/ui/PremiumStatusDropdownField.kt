package crm.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Trailing arrow of the status dropdown; it toggles the shared expanded state.
 */
internal class PremiumStatusDropdownIcon(
    private val expanded: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val icon = Icons.Default.ArrowDropDown
        // arrow is turned upside down while the menu is open
        // Remembered once; reading the state inside the lambda keeps the rotation current
        // without recreating it.
        val modifier = Modifier.graphicsLayer { rotationZ = if (expanded.value) 180.0f else 0.0f }
        // Each tap inverts the state, so the same arrow opens and closes the menu.
        val toggle = { expanded.value = !expanded.value }
        Icon(icon, null, modifier.clickable(onClick = toggle))
    }
}
