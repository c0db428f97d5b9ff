/*
 * Renders the destructive confirm button of the account-deletion dialog and runs the deletion
 * itself. A click sets the shared deleting flag, then launches a coroutine that calls the
 * delete_user RPC through Postgrest. On success it calls onSuccess; on failure it clears the flag
 * and writes a message into errorText for DeleteAccountDialogBody to display.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteAccountConfirmButton(
    private val scope: CoroutineScope,
    private val client: SupabaseClient,
    private val onSuccess: Function0<Unit>,
    private val deleting: MutableState<Boolean>,
    private val confirmText: MutableState<String>,
    private val errorText: MutableState<String>
) {
    private fun startDelete() {
        // Set before launching, so the next recomposition disables the button and shows the
        // spinner, and a second click cannot start another request.
        deleting.value = true
        scope.launch {
            runCatching { client.postgrest.rpc("delete_user") }
                .onSuccess { onSuccess() }
                .onFailure {
                    // Clearing the flag re-enables the button for a retry. The message keeps at
                    // most the first 80 characters of the exception text, or a generic hint when
                    // there is none.
                    deleting.value = false
                    errorText.value = "Erro ao excluir: ${it.message?.take(80) ?: "tente novamente."}"
                }
        }
    }

    @Composable
    operator fun invoke() {
        // Enabled only while not deleting and once the user typed EXCLUIR (case-insensitive)
        val confirmEnabled = !deleting.value && confirmText.value.trim().equals("EXCLUIR", ignoreCase = true)
        Button(
            onClick = remember(scope, client, onSuccess) { { startDelete() } },
            enabled = confirmEnabled,
            shape = ThemeTokens.controlShape,
            colors = ButtonDefaults.buttonColors(containerColor = ThemeTokens.danger),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
        ) {
            // While the request runs, a small white spinner replaces the label.
            if (deleting.value) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text("Excluir permanentemente", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }
}
