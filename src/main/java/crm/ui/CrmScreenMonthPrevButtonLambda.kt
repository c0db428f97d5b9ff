package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.size
import b.c.c.Icon
import b.c.c.a.Icons
import b.c.c.a.b.ChevronLeft
import b.c.e.Modifier
import b.c.e.g.graphicsLayer
import b.c.e.t.dp

/**
 * Kept as a single shared instance, so every recomposition reuses the same lambda instead of
 * allocating a new one.
 */
internal object CrmScreenMonthPrevButtonLambda {
    val instance: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ChevronLeft,
            contentDescription = "Mês anterior",
            // Rotated by 90 degrees through the graphics layer
            modifier = Modifier.size(22.dp).graphicsLayer { l(90F) },
            tint = ThemeTokens.textDark()
        )
    }
}
