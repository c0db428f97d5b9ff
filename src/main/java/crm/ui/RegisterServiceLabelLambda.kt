package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Register service dialog title text lambda.
 * Original: CrmScreen.kt line 3724
 * Signature: () -> Unit
 */
val RegisterServiceLabelLambda: @Composable () -> Unit = {
    Text(
        "Registrar Atendimento",
        color = ThemeTokens.textPrimary,
        fontWeight = FontWeight.Bold
    )
}
