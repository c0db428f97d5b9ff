/*
 * Supplies a stateless composable slot without a receiver that draws a 14 dp edit icon in the
 * ThemeTokens secondary text color.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class EditMessagesLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = EditMessagesLabelLambda()
    }

    @Composable
    override fun invoke() {
        // Accessibility services read the content description "Editar mensagens", because no text
        // comes with the icon.
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = "Editar mensagens",
            modifier = Modifier.size(14.dp),
            tint = ThemeTokens.textSecondary()
        )
    }
}
