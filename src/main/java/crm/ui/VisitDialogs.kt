package crm.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import crm.model.InteractionHistory
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

// The visit dialogs: schedule ("Agendar"), the visit outcome ("Concluir agendamento") and the
// status after the visit.

/** Visit outcomes as HistoryEntry shows them: (tipo, label, colour). */
internal val concluirAgendamentoOptions: List<Triple<String, String, Color>> = listOf(
    Triple("CONCLUIDO", "Concluído", Color(0xFF34D399)),
    Triple("REAGENDOU", "Reagendou", Color(0xFF60A5FA)),
    Triple("AUSENTE", "Ausente", Color(0xFFFB923C)),
    Triple("CANCELOU", "Cancelou", Color(0xFFFC8181)),
)

/** Schedules a visit: date (today or later) and the visit notes, then onSubmit(notes, date). */
@Composable
fun AgendarDialog(onSubmit: suspend (String, LocalDate) -> Unit, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val date = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    // Dismissal is ignored while loading, so the dialog cannot close in the middle of a submit.
    AlertDialog(
        onDismissRequest = { if (!loading.value) onDismiss() },
        title = { AgendarContatoButton() },
        text = { AgendarDialogFields(date, error, description, loading)() },
        confirmButton = { AgendarConfirmButton(scope, onSubmit, onDismiss, loading, date, description, error)() },
        dismissButton = { AgendarCancelButton(onDismiss, loading)() },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface,
    )
}

/** "O que aconteceu?": one button per outcome; onSelect gets the tipo (e.g. "CONCLUIDO"). */
@Composable
fun ConcluirAgendamentoDialog(onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { WhatHappenedLabel() },
        text = { ConcluirAgendamentoDialogContent(concluirAgendamentoOptions, onSelect)() },
        confirmButton = { TextButton(onDismiss) { ConcluirAgendamentoCancelLabel(this) } },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface,
    )
}

/** "Atualizar Status": one button per status, the current one marked; "Manter atual" closes. */
@Composable
fun PosAgendamentoStatusDialog(currentStatus: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    // An unknown status falls back to its own key as label and to defaultStatusStyle for colour,
    // so every status in statusNames gets a row.
    val items = LeadStatus.statusNames.map { status ->
        Triple(status, LeadStatus.statusLabels[status] ?: status, (ThemeTokens.statusStyles[status] ?: ThemeTokens.defaultStatusStyle).text)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { UpdateStatusSection() },
        text = { AgendamentoStatusList(items, currentStatus, onSelect)() },
        confirmButton = { PosAgendamentoStatusCloseButton(onDismiss)() },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface,
    )
}

/**
 * Completes a scheduled visit from the lead detail. Setting [appointment] (the AGENDAMENTO history
 * row, e.g. from its "Concluir" button, ConcluirAgendamentoDialogLambda) opens the outcome dialog;
 * the pick goes to onComplete(appointment, tipo), then the post-visit status dialog offers
 * onStatus(status). Keep this outside the history list, so it outlives the row it completes.
 */
@Composable
fun ConcluirAgendamentoFlow(
    appointment: MutableState<InteractionHistory?>,
    currentStatus: String,
    onComplete: suspend (InteractionHistory, String) -> Unit,
    onStatus: suspend (String) -> Unit,
) {
    // Calls launched here are cancelled if the flow leaves composition, which is why it must
    // outlive the history row.
    val scope = rememberCoroutineScope()
    var askStatus by remember { mutableStateOf(false) }
    // The row is captured before onSelect clears appointment, so onComplete still gets it after
    // the outcome dialog closes.
    val pending = appointment.value
    if (pending != null) {
        ConcluirAgendamentoDialog(
            onSelect = { tipo ->
                appointment.value = null
                scope.launch { runCatching { onComplete(pending, tipo) }.onSuccess { askStatus = true } }
            },
            onDismiss = { appointment.value = null },
        )
    }
    if (askStatus) {
        PosAgendamentoStatusDialog(
            currentStatus,
            onSelect = { status ->
                askStatus = false
                scope.launch { runCatching { onStatus(status) } }
            },
            onDismiss = { askStatus = false },
        )
    }
}
