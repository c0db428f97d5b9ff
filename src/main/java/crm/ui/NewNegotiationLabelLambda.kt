package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Bold label text lambda ("Nova Negociação").
 * Original: CrmScreen.kt line 3605
 * Signature: () -> Unit
 */
val NewNegotiationLabelLambda: @Composable () -> Unit = {
    Text(
        "Nova Negociação",
        fontWeight = FontWeight.Bold,
        color = ThemeTokens.textPrimary
    )
}
