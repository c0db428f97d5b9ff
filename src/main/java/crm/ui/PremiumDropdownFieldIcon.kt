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
 * Trailing arrow of the dropdown field; it both shows and toggles the shared expanded state.
 */
internal class PremiumDropdownFieldIcon(
    private val expanded: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            val icon = Icons.Filled.ArrowDropDown
            // arrow is turned upside down while the menu is open
            // Both lambdas are created once and remembered; they read the state at call time, so
            // they stay correct without being recreated.
            val modifier = Modifier.graphicsLayer { rotationZ = if (expanded.value) 180.0f else 0.0f }
            // Tapping the arrow flips the open state, so a second tap closes the menu.
            Icon(icon, null, modifier.clickable { expanded.value = !expanded.value })
    }
}
