/*
 * Settings panel that lists the customer-origin options from SourceOptions and lets the user add,
 * rename and delete them. Every change updates SourceOptions locally first and then launches a
 * sync coroutine on the injected scope without waiting for it, so the UI reflects the edit before
 * the remote call ends. Two pieces of remembered state drive the panel: the name whose rename
 * dialog is open, and the draft text for a new option. The companion Actions hold the add and
 * rename steps, and removal lives in removeOption.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope and client are shared by every mutation; sync jobs launched on scope are never awaited
 * here, so their outcome does not affect what the panel shows.
 */
internal class SourceOptionsSettings(
    private val scope: CoroutineScope,
    private val client: SupabaseClient
) {
    /**
     * The option leaves the local list before SyncSourceOptionsAction starts, so the row disappears even
     * if the reset fails or is still running.
     */
    private fun removeOption(option: String) {
        SourceOptions.removeOption(option)
        scope.launch { SyncSourceOptionsAction(client)() }
    }

    @Composable
    operator fun invoke() {
        // Holds the name of the option being renamed; null means no dialog. Kept with remember so
        // it survives recomposition.
        val editingOption = remember { mutableStateOf<String?>(null) }

        // One snapshot of the options per composition; the rows and the lastIndex check below both
        // read this same list, so they stay consistent.
        val list = SourceOptions.options.value
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                "ORIGEM DO CLIENTE",
                color = ThemeTokens.textSecondary,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.8.sp,
                style = MaterialTheme.typography.subtitle2
            )
            Spacer(Modifier.height(8.dp))
            // One row per origin, with edit and delete actions
            list.forEachIndexed { index, option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        option,
                        modifier = Modifier.weight(1f),
                        color = ThemeTokens.textPrimary,
                        style = MaterialTheme.typography.h6
                    )
                    IconButton(
                        onClick = { editingOption.value = option },
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(Icons.Default.Edit, contentDescription = null)
                    }
                    IconButton(
                        onClick = { removeOption(option) },
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                }
                // Dividers only go between rows: for [A, B, C], indices 0 and 1 get one and index
                // 2 gets none. An empty list draws no rows and no dividers.
                if (index != list.lastIndex) {
                    Divider(color = ThemeTokens.divider)
                }
            }

            // The dialog stays on screen while editingOption holds a name. Confirm and dismiss
            // both set it back to null, which closes the dialog.
            editingOption.value?.let { value ->
                EditOptionDialog(
                    value,
                    onConfirm = { newName -> confirmRename(value, scope, client, editingOption, newName) },
                    onDismiss = { editingOption.value = null }
                )
            }

            Spacer(Modifier.height(12.dp))
            Divider(color = ThemeTokens.divider)
            Spacer(Modifier.height(12.dp))
            // Remembered draft of the new origin. It is cleared only after a non-blank save, so
            // rejected input stays in the field.
            val newValue = remember { mutableStateOf("") }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Because take(40) also applies to pasted text, a 50-character paste keeps only
                // its first 40 characters.
                TextField(
                    value = newValue.value,
                    // Input is capped at 40 characters
                    onValueChange = { newValue.value = it.take(40) },
                    modifier = Modifier.weight(1f),
                    label = { Text("Nova origem") },
                    singleLine = true,
                    shape = ThemeTokens.controlShape,
                    colors = ThemeTokens.fieldColors()
                )
                Spacer(Modifier.width(8.dp))
                // Clicking with an empty or whitespace-only draft changes nothing.
                IconButton(onClick = { saveIfNotBlank(scope, newValue, client) }) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        }
    }

    /**
     * Stateless helpers. Each one receives the scope, client and state it mutates as parameters.
     */
    private companion object Actions {
        fun saveIfNotBlank(scope: CoroutineScope, newValue: MutableState<String>, client: SupabaseClient) {
            // Whitespace-only input such as "   " is rejected. Otherwise the text is stored
            // exactly as typed, without trimming.
            if (newValue.value.isNotBlank()) {
                SourceOptions.addOption(newValue.value)
                scope.launch { SyncSourceOptionsAction(client)() }
                // The field empties right after the sync is launched, before that sync has
                // finished.
                newValue.value = ""
            }
        }

        /**
         * Renaming runs RenameSourceSyncAction, not the SyncSourceOptionsAction used for add and delete.
         * newName is passed on with no blank check here.
         */
        fun confirmRename(
            value: String,
            scope: CoroutineScope,
            client: SupabaseClient,
            editingOption: MutableState<String?>,
            newName: String
        ) {
            SourceOptions.renameOption(value, newName)
            scope.launch { RenameSourceSyncAction(client)() }
            // The dialog closes as soon as the rename sync starts, whether that sync later
            // succeeds or fails.
            editingOption.value = null
        }
    }
}
