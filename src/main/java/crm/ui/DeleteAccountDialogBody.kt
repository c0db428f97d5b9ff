/*
 * Lays out the body of the account-deletion dialog: a warning that lists the data to be erased, a
 * prompt for the confirmation word, a single-line text field bound to confirmText, and an error
 * line. It only reads and writes the shared confirmText and errorText states.
 * DeleteAccountConfirmButton reads confirmText to decide whether it is enabled and writes
 * errorText when deletion fails. Editing the field clears that error.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class DeleteAccountDialogBody(
    private val confirmText: MutableState<String>,
    private val errorText: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(
                            "Todos os seus dados serão apagados permanentemente:\n\n• Clientes e histórico de atendimentos\n• Vendas e comissões\n• Imóveis e negociações\n\nEsta ação NÃO pode ser desfeita.",
                            color = ThemeTokens.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The word must match the check in DeleteAccountConfirmButton, which trims
                        // and ignores case.
                        Text(
                            "Digite EXCLUIR para confirmar:",
                            color = ThemeTokens.textSecondary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // The field is controlled: it shows confirmText.value, and each edit
                        // writes the new text back, so the confirm button's check runs again on
                        // every keystroke.
                        TextField(
                            value = confirmText.value,
                            // Typing clears any previous error
                            onValueChange = remember { { value: String -> confirmText.value = value; errorText.value = "" } },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true,
                            shape = ThemeTokens.controlShape,
                            colors = ThemeTokens.fieldColors()
                        )
                        // The error line appears only when errorText is non-empty, for example
                        // after a failed delete, and disappears with the next edit of the field.
                        if (errorText.value.isNotEmpty()) Text(errorText.value, color = ThemeTokens.danger, style = MaterialTheme.typography.bodySmall)
                    }
    }
}
