/*
 * Supplies a stateless composable slot taking a RowScope that draws a 16 dp phone icon tinted with
 * the ThemeTokens secondary text color.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CallButtonLambda : @Composable (RowScope) -> Unit {
    companion object {
        val instance = CallButtonLambda()
    }

    @Composable
    override fun invoke(receiver: RowScope) {
        // The content description "Ligar" gives accessibility services a label, because the icon
        // has no visible text.
        Icon(
            imageVector = Icons.Default.Phone,
            contentDescription = "Ligar",
            modifier = Modifier.size(16.dp),
            tint = ThemeTokens.textSecondary()
        )
    }
}
