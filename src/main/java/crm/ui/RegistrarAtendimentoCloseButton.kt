package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
fun RegistrarAtendimentoCloseButton(
    onClick: () -> Unit,
    enabled: Boolean
) {
    // Matching its name, it renders a "Fechar" text button; the caller controls both the action
    // and whether it is enabled.
    TextButton(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary())
    ) {
        // The label is fixed. It uses the secondary text colour rather than the accent used by the
        // save button.
        Text("Fechar")
    }
}
