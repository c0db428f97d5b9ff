package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.formatCurrency
import crm.model.Negotiation
import crm.model.Property

/**
 * "Nova Negociação" for one lead: property (or none), status, proposed value and notes.
 * [saveAction] gets (propertyId or null, value or null, notes, status); the dialog closes through
 * [onDismiss] once it succeeds, and shows its error otherwise.
 */
@Composable
fun NovaNegoDialog(
    properties: List<Property>,
    onDismiss: () -> Unit,
    saveAction: suspend (String?, Double?, String, String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val saving = remember { mutableStateOf(false) }
    val amount = remember { mutableStateOf("") }
    val property = remember { mutableStateOf<Property?>(null) }
    val notes = remember { mutableStateOf("") }
    val status = remember { mutableStateOf("EM_ANDAMENTO") }
    val error = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { if (!saving.value) onDismiss() },
        title = NewNegotiationLabelLambda,
        text = { NegotiationFormContent(properties, property, status, amount, error, notes) },
        confirmButton = { NegotiationCreateButton(scope, saveAction, onDismiss, saving, amount, property, notes, status, error) },
        dismissButton = { NegotiationCancelButton(onDismiss, saving) },
    )
}

/**
 * One negotiation of a lead: linked property, value, notes and status chip, with a delete icon
 * that asks for confirmation before [onDelete].
 */
@Composable
fun NegotiationRow(negotiation: Negotiation, properties: List<Property>, onDelete: () -> Unit) {
    val confirm = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            val property = properties.firstOrNull { it.id == negotiation.propertyId }
            Text(property?.title?.ifBlank { "Sem título" } ?: "Sem imóvel vinculado", color = ThemeTokens.textPrimary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.body2)
            Text(negotiation.proposedValue?.let { formatCurrency(it) } ?: "Sem valor", color = ThemeTokens.textSecondary, style = MaterialTheme.typography.caption)
            if (negotiation.notes.isNotBlank()) Text(negotiation.notes, color = ThemeTokens.textMuted, style = MaterialTheme.typography.caption)
        }
        Surface(shape = ThemeTokens.pillShape, color = ThemeTokens.surfaceVariant) { NegotiationStatusLabel(negotiation, ThemeTokens.accent) }
        IconButton({ setConfirmDialogVisible(confirm, true) }) { ExcluirIcon() }
    }
    if (confirm.value) {
        AlertDialog(
            onDismissRequest = { setConfirmDialogVisible(confirm, false) },
            title = DeleteNegotiationDialogTitle,
            text = IrreversibleWarningText,
            confirmButton = { NegotiationDeleteConfirmButton(onDelete, confirm)() },
            dismissButton = { NegotiationDeleteCancelButton(confirm)() },
        )
    }
}

/**
 * Label of the lead detail's button that opens [NovaNegoDialog].
 */
class NewNegotiationButtonLabel private constructor() : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(16.dp), tint = ThemeTokens.onAccent)
        Spacer(Modifier.width(6.dp))
        Text("Nova Negociação", color = ThemeTokens.onAccent, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.button)
    }

    companion object {
        val instance: @Composable RowScope.() -> Unit = { NewNegotiationButtonLabel()(this) }
    }
}
