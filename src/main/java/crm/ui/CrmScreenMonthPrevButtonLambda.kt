/*
 * Draws the previous-month arrow at 22 dp, tinted by ThemeTokens.textPrimary(). Its Portuguese
 * content description lets accessibility services announce it as the previous-month control.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

internal object CrmScreenMonthPrevButtonLambda {
    /**
     * graphicsLayer turns only the drawn pixels, so the icon keeps its 22 dp square layout size
     * while appearing rotated.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = "Mês anterior",
            // Rotated by 90 degrees through the graphics layer, so the arrow points left
            modifier = Modifier.size(22.dp).graphicsLayer { rotationZ = 90F },
            tint = ThemeTokens.textPrimary()
        )
    }
}
