/*
 * Renders a settings panel that lists the lead statuses held by LeadStatus and lets the user
 * rename, delete or add them. Every change is first applied to LeadStatus in memory and is then
 * pushed with syncStatuses(client) on the caller's coroutine scope. Deleting a status first moves
 * its leads to COLD_LEAD through LeadRepository, and only then removes and syncs the status. Two
 * nullable state holders, editingId and deleting, decide which dialog is shown, and every confirm
 * or dismiss handler sets its holder back to null.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.repository.LeadRepository
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LeadStatusSettings(client: SupabaseClient, scope: CoroutineScope) {
    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            "STATUS DO CLIENTE",
            color = ThemeTokens.textMuted(),
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.8.sp,
            style = MaterialTheme.typography.subtitle2
        )
        Spacer(Modifier.height(8.dp))
        // The repository is remembered, so it is built once for this panel rather than on every
        // recomposition.
        val repo = remember { LeadRepository(client) }
        // Key of the status whose label is being edited
        var editingId by remember { mutableStateOf<String?>(null) }
        // Status waiting for delete confirmation
        var deleting by remember { mutableStateOf<StatusDef?>(null) }
        // The rows follow the order of this list. The last index is used further down to leave out
        // the final divider.
        val statuses = LeadStatus.statusState.value
        statuses.forEachIndexed { index, status ->
            val style = ThemeTokens.statusStyles()[status.code] ?: ThemeTokens.defaultStatusStyle()
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.size(10.dp).background(style.background, CircleShape))
                Spacer(Modifier.width(10.dp))
                Text(
                    status.label,
                    modifier = Modifier.weight(1f),
                    color = ThemeTokens.textPrimary(),
                    style = MaterialTheme.typography.h6
                )
                // Default keys get the "padrão" tag. They can be renamed but, as the check below
                // shows, never deleted.
                if (LeadStatus.isDefaultKey(status.code)) {
                    Text("padrão", color = ThemeTokens.textMuted(), style = MaterialTheme.typography.subtitle2)
                }
                IconButton(onClick = { editingId = status.code }, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
                if (!LeadStatus.isDefaultKey(status.code)) {
                    IconButton(onClick = { deleting = status }, modifier = Modifier.size(32.dp)) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                }
            }
            // Dividers go only between rows, so three statuses produce two dividers.
            if (index != statuses.lastIndex) Divider(color = ThemeTokens.divider())
        }

        // The state is copied into a local val so that the lambdas below can use it as non-null. A
        // delegated var cannot be smart-cast.
        val selected = deleting
        if (selected != null) {
            // Builds the name shown in the warning text. If COLD_LEAD has no label, the fixed
            // fallback is shown instead.
            val coldLabel = LeadStatus.statusLabels["COLD_LEAD"] ?: "Cliente Frio"
            AlertDialog(
                onDismissRequest = { deleting = null },
                confirmButton = {
                    TextButton(onClick = {
                        scope.launch {
                            // These three calls run in sequence inside one coroutine. Leads are
                            // moved off the code before the status is removed, and the sync runs
                            // last. The dialog closes right away without waiting for them, while
                            // the captured selected value stays usable inside the coroutine.
                            repo.moveLeadsToStatus(selected.code, "COLD_LEAD")
                            LeadStatus.removeStatus(selected.code)
                            LeadStatus.syncStatuses(client)
                        }
                        deleting = null
                    }) { Text("Excluir") }
                },
                dismissButton = {
                    TextButton(onClick = { deleting = null }) { Text("Cancelar") }
                },
                title = { Text("Excluir \"${selected.label}\"?") },
                text = { Text("Os leads com este status passarão para $coldLabel.") },
                shape = ThemeTokens.cardShape(),
                backgroundColor = ThemeTokens.surface()
            )
        }

        val currentEditId = editingId
        if (currentEditId != null) {
            // A key with no label opens the editor with an empty field.
            val currentLabel = LeadStatus.statusLabels[currentEditId] ?: ""
            // The rename is applied at once in memory. The sync runs in the background, and the
            // dialog closes without waiting for it to finish.
            EditOptionDialog(
                value = currentLabel,
                onConfirm = { newLabel ->
                    LeadStatus.renameStatus(currentEditId, newLabel)
                    scope.launch { LeadStatus.syncStatuses(client) }
                    editingId = null
                },
                onDismiss = { editingId = null }
            )
        }

        Spacer(Modifier.height(12.dp))
        Divider(color = ThemeTokens.divider())
        Spacer(Modifier.height(12.dp))
        // The text held here is trimmed to 40 characters on every change, so pasting 50 characters
        // keeps only the first 40.
        var newStatusName by remember { mutableStateOf("") }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = newStatusName,
                onValueChange = { newStatusName = it.take(40) },
                modifier = Modifier.weight(1f),
                label = { Text("Novo Status") },
                singleLine = true,
                shape = ThemeTokens.controlShape(),
                colors = ThemeTokens.fieldColors()
            )
            Spacer(Modifier.width(8.dp))
            // Blank input is ignored. The field is cleared and a sync is launched only when
            // addStatus returns true. A rejected name stays in the field, so the user can change
            // it.
            IconButton(
                onClick = {
                    if (newStatusName.isNotBlank() && LeadStatus.addStatus(newStatusName)) {
                        scope.launch { LeadStatus.syncStatuses(client) }
                        newStatusName = ""
                    }
                }
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}
