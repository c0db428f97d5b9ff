package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * "Next month" icon, rotated by -90 degrees.
 * Original: CrmScreen.kt line 627
 * Signature: () -> Unit
 */
val NextMonthLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.KeyboardArrowDown,
        contentDescription = "Próximo mês",
        modifier = Modifier.size(22.dp).graphicsLayer { rotationZ = -90f },
        tint = ThemeTokens.textSecondary
    )
}
