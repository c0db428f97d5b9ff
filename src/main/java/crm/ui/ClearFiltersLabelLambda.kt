/*
 * Supplies a stateless composable slot without a receiver that draws a 20 dp close icon in the
 * ThemeTokens secondary text color.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ClearFiltersLabelLambda : @Composable () -> Unit {
    companion object {
        /**
         * The class holds no fields, so this one object can be passed wherever the slot is needed.
         */
        val instance = ClearFiltersLabelLambda()
    }

    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Limpar filtros",
            modifier = Modifier.size(20.dp),
            tint = ThemeTokens.textSecondary()
        )
    }
}
