package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

/**
 * Title in the primary text color with the weight from FontWeight.SemiBold.
 */
object NewClientTitle {
    @Composable
    operator fun invoke() {
        Text(
            "Novo Cliente",
            color = ThemeTokens.textPrimary(),
            fontWeight = FontWeight.SemiBold
        )
    }
}
