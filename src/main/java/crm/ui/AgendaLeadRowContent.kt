/*
 * Draws one agenda entry for a lead: a tappable summary of the lead, and icon buttons for
 * WhatsApp, recording a visit outcome and marking the contact done. AgendaLeadRow creates the
 * coroutine scope and four pieces of state (two busy flags, the dialog flag and the error text).
 * It hands them as MutableState to the private content composable, which both reads and writes
 * them. Each suspend callback runs in that scope between setting and clearing its busy flag. A
 * thrown exception's message goes into the error text, which is shown beneath the row.
 */
package crm.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.model.Lead
import crm.openUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.datetime.toLocalDateTime

@Composable
private fun AgendaLeadRowContent(
    onClick: () -> Unit,
    lead: Lead,
    scope: CoroutineScope,
    onComplete: suspend () -> Unit,
    dueColor: Color,
    busyReschedule: MutableState<Boolean>,
    busyComplete: MutableState<Boolean>,
    showReschedule: MutableState<Boolean>,
    loadError: MutableState<String>
) {
    // While either callback is running, both the outcome and done buttons are disabled, so the two
    // actions never overlap from one row.
    val anyBusy = busyReschedule.value || busyComplete.value
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this summary area all width left after the icon buttons, and only it
        // carries onClick, so taps on the buttons do not also open the lead.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onClick)
                .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight with fill = false lets a long name shrink and stop at one line so
                    // the registration number beside it stays visible, without stretching a short
                    // name.
                    Text(
                        lead.name,
                        modifier = Modifier.weight(1f, fill = false),
                        color = ThemeTokens.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                    if (lead.registrationNumber != null) {
                        Text(
                            "#${lead.registrationNumber}",
                            color = ThemeTokens.textSecondary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
                // The same non-blank test gates the WhatsApp button below, so a lead with a blank
                // phone gets neither the number line nor the button.
                if (lead.phoneNumber.isNotBlank()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        formatPhone(lead.phoneNumber),
                        color = ThemeTokens.textMuted,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption
                    )
                }
                if (lead.nextContactNotes.isNotBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = lead.nextContactNotes,
                        color = ThemeTokens.textSecondary,
                        maxLines = 2,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
            // The status badge and due date sit right-aligned outside the weighted column, so they
            // keep their natural width and the text column absorbs any squeeze.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                StatusBadge(lead.status)
                Text(
                    formatDate(lead.nextContactDue),
                    color = dueColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.caption
                )
            }
        }
        if (lead.phoneNumber.isNotBlank()) {
            // Keyed on lead, so a changed lead rebuilds the lambda and the message uses the
            // current name and due date instead of stale ones.
            val onWhatsAppClick: () -> Unit = remember(lead) {
                {
                    val clean = lead.phoneNumber.filter { it.isDigit() }
                    // The date in the message is formatted by the same formatDate as the date
                    // shown in the row, so both read alike.
                    val due = formatDate(lead.nextContactDue)
                    val name = lead.name
                    // The text is URL-encoded before it goes into the query.
                    val msg = visitConfirmationMessage(name, due)
                    val encoded = urlEncode(msg)
                    // The number is prefixed with 55 and reduced to digits, so a stored "(11)
                    // 98765-4321" becomes wa.me/5511987654321; a number already stored with 55
                    // keeps it as is.
                    val url = "https://wa.me/${waNumber(clean)}?text=$encoded"
                    openUrl(url)
                }
            }
            IconButton(
                onClick = onWhatsAppClick,
                modifier = Modifier.size(40.dp)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Send,
                    contentDescription = "WhatsApp",
                    tint = Color(0xFF25D366),
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        // No keys are needed because showReschedule is a remembered state object that stays the
        // same across recompositions.
        val onRescheduleClick: () -> Unit = remember { { showReschedule.value = true } }
        IconButton(
            onClick = onRescheduleClick,
            modifier = Modifier.size(40.dp),
            enabled = !anyBusy
        ) {
            // busyReschedule is set by the dialog's onSelect in AgendaLeadRow, so the spinner
            // shows here while onConfirm runs.
            if (busyReschedule.value) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "Completar agendamento",
                    tint = MaterialTheme.colors.primary,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        // Rebuilt only when the scope or the onComplete lambda changes; the busy and error states
        // are captured as stable MutableState objects.
        val onCompleteClick: () -> Unit = remember(scope, onComplete) {
            {
                scope.launch {
                    // The flag is set before the call so the spinner and the disabled buttons
                    // appear at once, and it is cleared after success or failure alike.
                    busyComplete.value = true
                    runCatching { onComplete() }
                        .onFailure { loadError.value = it.message.orEmpty() }
                    busyComplete.value = false
                }
            }
        }
        IconButton(
            onClick = onCompleteClick,
            modifier = Modifier.size(40.dp),
            enabled = !anyBusy
        ) {
            if (busyComplete.value) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = "Marcar contato como realizado",
                    tint = Color(0xFF1E88E5),
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * One agenda row with its own busy and error states. The check button opens the visit outcome
 * dialog and hands the chosen outcome to onConfirm; the done button runs onDateChange.
 */
@Composable
fun AgendaLeadRow(
    lead: Lead,
    onClick: () -> Unit,
    onConfirm: suspend (String) -> Unit,
    onDateChange: suspend () -> Unit,
) {
    // Coroutines launched here belong to this row's composition and are cancelled when the row
    // leaves it.
    val scope = rememberCoroutineScope()
    val busyReschedule = remember { mutableStateOf(false) }
    val busyComplete = remember { mutableStateOf(false) }
    val showReschedule = remember { mutableStateOf(false) }
    val loadError = remember { mutableStateOf("") }
    // The system zone is read on each recomposition, so the due date and today's date are both
    // judged in the device's current zone.
    val zone = TimeZone.currentSystemDefault()
    // An appointment whose day has passed shows its date in the danger colour.
    val dueColor = if (lead.nextContactDue.toLocalDateTime(zone).date < Clock.System.todayIn(zone)) ThemeTokens.danger else ThemeTokens.accent
    Column {
        // Arguments are positional, so onDateChange lands in the onComplete parameter and drives
        // the done button.
        AgendaLeadRowContent(onClick, lead, scope, onDateChange, dueColor, busyReschedule, busyComplete, showReschedule, loadError)
        if (loadError.value.isNotEmpty()) {
            Text(
                loadError.value,
                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                color = ThemeTokens.danger,
                style = MaterialTheme.typography.caption
            )
        }
    }
    // The dialog is drawn outside the Column, after the row and its error line.
    if (showReschedule.value) {
        ConcluirAgendamentoDialog(
            onSelect = { tipo ->
                showReschedule.value = false
                scope.launch {
                    busyReschedule.value = true
                    runCatching { onConfirm(tipo) }
                        .onFailure { loadError.value = it.message.orEmpty() }
                    busyReschedule.value = false
                }
            },
            onDismiss = { showReschedule.value = false },
        )
    }
}
