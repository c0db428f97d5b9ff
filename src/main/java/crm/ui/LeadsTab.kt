/*
 * Builds the "Clientes" tab: the filtered client list, the selected lead's detail with its action
 * dialogs, and the new-lead dialog with the plan-limit check that opens it. Filter values live in
 * the screen's ContactForm. LeadFilterBar writes them, and filterLeads reads them on every
 * recomposition, for both the reminder section and the full list. LeadDetail keeps one boolean per
 * dialog and composes each dialog only while its flag is true. Every write goes through the
 * suspend callbacks, launched in a composition coroutine scope. createLead is the repository-level
 * write behind a new lead: insert first, then, for a visit, a history entry and a lead update.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.ContactForm
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Negotiation
import crm.model.Property
import crm.model.Sale
import crm.model.Team
import crm.repository.InteractionHistoryRepository
import crm.repository.LeadRepository
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * The "Clientes" tab: the client list and the selected lead's detail ([ClientsContentLambda]).
 * The callbacks are the main screen's; [onNoAnswer] and [onSchedule] are the no-answer attempt
 * and the visit scheduling of the selected lead.
 */
@Composable
fun LeadsTab(
    reminderLeads: List<Lead>,
    allLeads: List<Lead>,
    contactForm: ContactForm,
    ownerNames: Map<String, String>,
    userId: String,
    ownerName: String?,
    selected: Lead?,
    history: List<InteractionHistory>,
    sales: List<Sale>,
    onSelect: (Lead) -> Unit,
    onBack: () -> Unit,
    onNewLead: () -> Unit,
    onSaveLead: suspend (Lead) -> Unit,
    onAddNote: suspend (String) -> Unit,
    onStatus: suspend (Lead, String) -> Unit,
    onDeleteHistory: (InteractionHistory) -> Unit,
    onDeleteLead: (String) -> Unit,
    onAddSale: suspend (String, Double, LocalDate?) -> Unit,
    onDeleteSale: (String) -> Unit,
    onCompleteAppointment: suspend (InteractionHistory, String) -> Unit,
    negotiations: List<Negotiation>,
    properties: List<Property>,
    onAddNegotiation: suspend (String?, Double?, String, String) -> Unit,
    onDeleteNegotiation: (String) -> Unit,
    onUpdateLead: suspend (Lead) -> Unit,
    onNoAnswer: suspend (Boolean) -> Unit,
    onSchedule: suspend (String, LocalDate) -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The arguments are positional, so their order must match ClientsContentLambda's
        // parameters. The result is invoked with the BoxWithConstraints scope as receiver. orEmpty
        // turns a null owner name into an empty string, which LeadDetail treats as an editable,
        // own lead.
        ClientsContentLambda(
            selected, reminderLeads, allLeads, contactForm, ownerNames, userId, onSelect, onNewLead,
            history, sales, negotiations, properties, ownerName.orEmpty(), onSaveLead, onAddNote, onSchedule,
            onDeleteHistory, onBack, onDeleteLead, onAddSale, onDeleteSale, onCompleteAppointment,
            onAddNegotiation, onDeleteNegotiation, onNoAnswer, onStatus, onUpdateLead,
        )(this)
    }
}

// ── Filters ────────────────────────────────────────────────────────────────────────────────
// The list filters live in the screen's ContactForm: filterText = name/phone text, statusFilter
// = status (null = all), sortKey = sort key, minBudget / maxBudget = budget min / max digits
// (cents, as TextFilter shows them).

/** Sort keys and their labels. */
internal val sortOptions: List<Pair<String, String>> = listOf(
    "proxContato" to "Próximo contato",
    "nome" to "Nome",
    "orcamento" to "Maior orçamento",
)

/** True when any list filter is set. */
internal fun ContactForm.filtersApplied(): Boolean =
    filterText.isNotBlank() || statusFilter != null || minBudget.isNotBlank() || maxBudget.isNotBlank()

/** The leads that match the text (name, or phone digits), status and budget range, in the chosen order. */
internal fun filterLeads(leads: List<Lead>, form: ContactForm): List<Lead> {
    // The trimmed query is matched against names, and its digits alone are matched against phone
    // digits. So "(11) 9" also finds a phone stored as "11 9...", because both sides reduce to
    // "119".
    val query = form.filterText.trim()
    val digits = query.filter { it.isDigit() }
    val min = form.minBudget.toDoubleOrNull()?.div(100)
    val max = form.maxBudget.toDoubleOrNull()?.div(100)
    // A query with no digits matches by name only. For the minimum, a lead without a budget counts
    // as 0.0, so it passes only when the minimum is 0. For the maximum, a lead without a budget is
    // always excluded once any maximum is set.
    val matched = leads.filter { lead ->
        (query.isEmpty() || lead.name.contains(query, ignoreCase = true) ||
            (digits.isNotEmpty() && lead.phoneNumber.filter { it.isDigit() }.contains(digits))) &&
            (form.statusFilter == null || lead.status == form.statusFilter) &&
            (min == null || (lead.budgetEstimate ?: 0.0) >= min) &&
            (max == null || (lead.budgetEstimate != null && lead.budgetEstimate <= max))
    }
    // Any key other than "nome" or "orcamento", including the default "proxContato", sorts by next
    // contact ascending. "orcamento" treats a missing budget as 0.0, so those leads fall to the
    // end. The sorts are stable, so ties keep the input order.
    return when (form.sortKey) {
        "nome" -> matched.sortedBy { it.name.lowercase() }
        "orcamento" -> matched.sortedByDescending { it.budgetEstimate ?: 0.0 }
        else -> matched.sortedBy { it.nextContactDueMillis }
    }
}

/**
 * Restores the defaults. filtersApplied ignores sortKey, so a changed sort order alone never shows
 * the clear button and is never counted as an active filter.
 */
internal fun ContactForm.clearFilters() {
    filterText = ""
    statusFilter = null
    minBudget = ""
    maxBudget = ""
    sortKey = "proxContato"
}

@Composable
private fun LeadFilterBar(form: ContactForm) {
    // A local copy of the search text, so typing does not filter until the search button copies it
    // into the form. It is remembered without a key and does not follow later changes to
    // form.filterText, which is why clearing also resets it below.
    var text by remember { mutableStateOf(form.filterText) }
    val statusOpen = remember { mutableStateOf(false) }
    val sortOpen = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            OutlinedTextField(
                text, { text = it },
                modifier = Modifier.weight(1f).testTag("leadFilterText"),
                placeholder = CrmScreenSearchPlaceholderLambda.instance,
                leadingIcon = CrmScreenSearchIconLambda.instance,
                singleLine = true,
                shape = ThemeTokens.controlShape,
                colors = ThemeTokens.fieldColors(),
            )
            // Only this click pushes the typed text into the form, and that triggers the filtering
            // in ClientsList.
            Button(
                onClick = { form.filterText = text },
                shape = ThemeTokens.controlShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent, contentColor = ThemeTokens.onAccent),
                content = { CrmScreenSearchButtonLabelLambda.instance() },
            )
            // The clear button appears only while text, status or budget filters are active.
            if (form.filtersApplied()) {
                IconButton(onClick = {
                    form.clearFilters()
                    text = ""
                }) { ClearFiltersLabelLambda.instance() }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Column {
                // With no status filter the button reads "Status: All". Otherwise it shows the
                // status label, falling back to the raw code for an unknown status.
                OutlinedButton(onClick = { statusOpen.value = true }, shape = ThemeTokens.controlShape) {
                    val status = form.statusFilter
                    if (status == null) {
                        StatusLabelLambda.instance()
                        Text(": ", color = ThemeTokens.textPrimary)
                        AllOptionLabelLambda.instance(this)
                    } else {
                        Text(LeadStatus.statusLabels[status] ?: status, color = ThemeTokens.textPrimary)
                    }
                }
                // The dropdown content gets a setter for form.statusFilter and the open flag, so
                // it can both set the filter and close the menu.
                DropdownMenu(statusOpen.value, { statusOpen.value = false }) {
                    FiltroStatusDropdownContent({ form.statusFilter = it }, statusOpen)
                }
            }
            Column {
                // Unlike the status button, this one toggles the menu, and SortDropdownToggle gets
                // the same flag to draw its arrow.
                OutlinedButton(onClick = { sortOpen.value = !sortOpen.value }, shape = ThemeTokens.controlShape) {
                    SortLabelLambda.instance()
                    SortDropdownToggle(sortOpen)()
                }
                DropdownMenu(sortOpen.value, { sortOpen.value = false }) {
                    SortDropdownMenu({ form.sortKey = it }, sortOpen, form.sortKey)(this)
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Non-digits are stripped on input, so the form always keeps bare cent digits.
            // TextFilter only changes how they are displayed, and filterLeads divides them by 100.
            OutlinedTextField(
                form.minBudget, { form.minBudget = it.filter { c -> c.isDigit() } },
                modifier = Modifier.weight(1f).testTag("leadFilterMin"),
                label = { MinBudgetLabelLambda.instance() },
                visualTransformation = TextFilter(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = ThemeTokens.controlShape,
                colors = ThemeTokens.fieldColors(),
            )
            OutlinedTextField(
                form.maxBudget, { form.maxBudget = it.filter { c -> c.isDigit() } },
                modifier = Modifier.weight(1f).testTag("leadFilterMax"),
                label = { MaxBudgetLabelLambda.instance() },
                visualTransformation = TextFilter(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = ThemeTokens.controlShape,
                colors = ThemeTokens.fieldColors(),
            )
        }
    }
}

// ── List ───────────────────────────────────────────────────────────────────────────────────

/**
 * The client list: filter bar, the day's reminders (own leads with reminders on, due by the end
 * of today), then every lead the user can see.
 */
@Composable
internal fun ClientsList(
    leads: List<Lead>,
    allLeads: List<Lead>,
    contactForm: ContactForm,
    ownerNames: Map<String, String>,
    userId: String,
    selected: Lead?,
    onSelect: (Lead) -> Unit,
    onNewLead: () -> Unit,
    modifier: Modifier,
    showFilters: Boolean,
) {
    // showFilters only sets the initial value at first composition. The bar is also forced open
    // whenever filters are applied, so active filters cannot be hidden by the toggle.
    var filtersOpen by remember { mutableStateOf(showFilters) }
    val filtersApplied = contactForm.filtersApplied()
    val tz = TimeZone.currentSystemDefault()
    // Midnight at the start of tomorrow in the system time zone, in epoch milliseconds. A lead due
    // at 23:59 today or earlier, overdue ones included, is less than this value and counts as a
    // reminder. One due exactly at midnight tomorrow does not.
    val endOfToday = Clock.System.todayIn(tz).plus(1, DateTimeUnit.DAY).atStartOfDayIn(tz).toEpochMilliseconds()
    // Reminders come from `leads` (the reminder candidates) and the main list from allLeads, both
    // through the same filters and sort. Both are recomputed on every recomposition.
    val reminders = filterLeads(leads, contactForm).filter { it.nextContactDueMillis < endOfToday }
    val visible = filterLeads(allLeads, contactForm)
    // One timestamp is taken per composition and passed to every row, so all day counts in the
    // list use the same "now".
    val now = Clock.System.now().toEpochMilliseconds()
    Column(modifier.background(ThemeTokens.background)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            IconButton(onClick = { filtersOpen = !filtersOpen }, Modifier.testTag("leadFiltersToggle"), content = CrmScreenSearchIconLambda.instance)
        }
        if (filtersOpen || filtersApplied) LeadFilterBar(contactForm)
        LazyColumn(Modifier.fillMaxSize().testTag("clientsList")) {
            item { ReminderHeaderContent(reminders)(this) }
            if (reminders.isEmpty()) {
                item { EmptyReminderMessage(filtersApplied)(this) }
            } else {
                items(reminders.size) { index -> ReminderListItem(reminders, selected, onSelect, index) }
            }
            item { AllClientsHeaderContent(visible) }
            if (visible.isEmpty()) {
                item { LeadListEmptyState(filtersApplied, allLeads, onNewLead) }
            } else {
                // The row callback receives a nullable Lead; only a non-null one reaches onSelect.
                items(visible.size) { index -> ClientListItem(visible, now, userId, ownerNames, selected) { it?.let(onSelect) }(this, index) }
            }
        }
    }
}

/** Row colour of a reminder: tinted when selected. */
internal fun reminderRowColor(lead: Lead, isSelected: Boolean): Color =
    if (isSelected) ThemeTokens.accent.copy(alpha = 0.12f) else ThemeTokens.surface

/** One lead in the list: name, phone, a coloured line (days since contact or due date), owner tag and status. */
@Composable
internal fun LeadRow(
    lead: Lead,
    selected: Boolean,
    daysLabel: String,
    color: Color,
    ownerLabel: String?,
    onClick: () -> Unit,
    containerColor: Color,
    ownerColor: Color = ThemeTokens.textSecondary,
) {
    // A status without an entry in statusStyles falls back to the default pill colours.
    val style = ThemeTokens.statusStyles[lead.status] ?: ThemeTokens.defaultStatusStyle
    // Selection overrides containerColor with a translucent accent fill and an accent border.
    // Otherwise the caller's container colour and the neutral border are used.
    Surface(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clickable(onClick = onClick),
        shape = ThemeTokens.cardShape,
        color = if (selected) ThemeTokens.accent.copy(alpha = 0.12f) else containerColor,
        border = BorderStroke(1.dp, if (selected) ThemeTokens.accent else ThemeTokens.border),
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(lead.name, color = ThemeTokens.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1)
                if (lead.phoneNumber.isNotBlank()) {
                    Text(formatPhone(lead.phoneNumber), color = ThemeTokens.textSecondary, style = MaterialTheme.typography.caption)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight with fill = false lets the days label shrink and give up width before
                    // the owner tag, which is never squeezed out.
                    Text(daysLabel, Modifier.weight(1f, fill = false), color = color, style = MaterialTheme.typography.caption)
                    if (ownerLabel != null) {
                        Text(ownerLabel, color = ownerColor, fontWeight = FontWeight.SemiBold, fontSize = 10.sp)
                    }
                }
            }
            Surface(shape = ThemeTokens.pillShape, color = style.background) {
                Text(
                    LeadStatus.statusLabels[lead.status] ?: lead.status,
                    Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                    color = style.text,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/** Reminder row: the due date and an AGENDA / RETORNO tag. */
@Composable
internal fun LeadRow(
    lead: Lead,
    isSelected: Boolean,
    agendaText: String,
    agendaColor: Color,
    onClick: () -> Unit,
    colors: Color,
    statusLabel: String,
    statusColor: Color,
) = LeadRow(lead, isSelected, agendaText, agendaColor, statusLabel, onClick, colors, statusColor)

// ── Detail ─────────────────────────────────────────────────────────────────────────────────

/** Header of the one-pane detail: back arrow and the lead's name. */
internal class ClientsDetailHeaderLambda(
    private val onBack: () -> Unit,
    private val lead: Lead,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Back arrow and name on one row; onBack is the only action.
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Voltar", tint = ThemeTokens.textPrimary)
            }
            Text(lead.name, color = ThemeTokens.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.subtitle1)
        }
    }
}

/**
 * The lead's detail. [ownerName] non-empty means another broker's lead: shown read-only.
 */
@Composable
internal fun LeadDetail(
    lead: Lead,
    interactions: List<InteractionHistory>,
    sales: List<Sale>,
    negotiations: List<Negotiation>,
    properties: List<Property>,
    ownerName: String,
    onSaveLead: suspend (Lead) -> Unit,
    onAddNote: suspend (String) -> Unit,
    onSchedule: suspend (String, LocalDate) -> Unit,
    onDeleteHistory: (InteractionHistory) -> Unit,
    onDeleteLead: (String) -> Unit,
    onAddSale: suspend (String, Double, LocalDate?) -> Unit,
    onDeleteSale: (String) -> Unit,
    onCompleteAppointment: suspend (InteractionHistory, String) -> Unit,
    onAddNegotiation: suspend (String?, Double?, String, String) -> Unit,
    onDeleteNegotiation: (String) -> Unit,
    onNoAnswer: suspend (Boolean) -> Unit,
    onStatus: suspend (Lead, String) -> Unit,
    onUpdateLead: suspend (Lead) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Any non-empty owner name makes the whole detail read-only. It hides the action buttons and
    // the add buttons, disables the edit fields and blocks the status pill.
    val readOnly = ownerName.isNotEmpty()
    val statusOpen = remember { mutableStateOf(false) }
    val deleteOpen = remember { mutableStateOf(false) }
    val attendanceOpen = remember { mutableStateOf(false) }
    val noAnswerOpen = remember { mutableStateOf(false) }
    // Shared by the no-answer button and ReminderDialogContent, so the button stays disabled while
    // that dialog's action is running.
    val noAnswerBusy = remember { mutableStateOf(false) }
    val lotReturnOpen = remember { mutableStateOf(false) }
    val scheduleOpen = remember { mutableStateOf(false) }
    val saleOpen = remember { mutableStateOf(false) }
    val negotiationOpen = remember { mutableStateOf(false) }
    // The open visit entry being completed. The completion controls in the history list set it,
    // and ConcluirAgendamentoFlow reads it.
    val appointment = remember { mutableStateOf<InteractionHistory?>(null) }
    val style = ThemeTokens.statusStyles[lead.status] ?: ThemeTokens.defaultStatusStyle
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (readOnly) ClientSubtitleContent(ownerName)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Column(Modifier.weight(1f)) {
                Text(lead.name, color = ThemeTokens.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
                // The registration number, when present, is prefixed to the phone: "#42 · "
                // followed by the formatted phone.
                val reg = lead.registrationNumber?.let { "#$it · " }.orEmpty()
                Text(reg + formatPhone(lead.phoneNumber), color = ThemeTokens.textSecondary, style = MaterialTheme.typography.body2)
            }
            // Coloured status pill; a tap opens the status list unless the lead is read-only
            Column {
                Surface(
                    Modifier.clickable(enabled = !readOnly) { statusOpen.value = true }.testTag("leadStatus"),
                    shape = ThemeTokens.pillShape,
                    color = style.background,
                ) {
                    // Read-only leads pass null as the badge handler, others a no-op. The tap
                    // itself is handled by the clickable Surface around the badge.
                    StatusBadgeContent(lead.status, style, if (readOnly) null else { _ -> })
                }
                DropdownMenu(statusOpen.value, { statusOpen.value = false }) {
                    // A picked status is written through onStatus in this composable's scope,
                    // using the lead captured at this composition.
                    PremiumStatusDropdownMenu(statusOpen) { status ->
                        scope.launch { onStatus(lead, status) }
                    }
                }
            }
        }
        if (!readOnly) {
            LeadContactActions(lead)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = { attendanceOpen.value = true },
                    shape = ThemeTokens.controlShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent, contentColor = ThemeTokens.onAccent),
                ) { Text("Registrar atendimento") }
                OutlinedButton(onClick = { noAnswerOpen.value = true }, enabled = !noAnswerBusy.value, shape = ThemeTokens.controlShape) {
                    NoAnswerButtonLabel(noAnswerBusy)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Passes the current lead as-is to onUpdateLead; whatever change "hot" means is
                // made by the callback.
                OutlinedButton(onClick = { scope.launch { onUpdateLead(lead) } }, shape = ThemeTokens.controlShape) {
                    Text("Marcar como quente")
                }
                OutlinedButton(onClick = { scheduleOpen.value = true }, shape = ThemeTokens.controlShape) {
                    AgendarContatoButton()
                }
                OutlinedButton(onClick = { lotReturnOpen.value = true }, shape = ThemeTokens.controlShape) {
                    Text("Retorno de lote")
                }
                TextButton(onClick = { deleteOpen.value = true }) {
                    Text("Excluir cliente", color = ThemeTokens.danger)
                }
            }
        }
        Divider(color = ThemeTokens.divider)
        LeadEditForm(lead, readOnly, onSaveLead)
        Divider(color = ThemeTokens.divider)
        SectionHeader("HISTÓRICO", interactions.size)
        if (interactions.isEmpty()) {
            Text("Nenhum atendimento registrado.", color = ThemeTokens.textMuted, style = MaterialTheme.typography.body2)
        }
        // Every history entry gets a delete handler. The second HistoryEntry argument is always
        // null here.
        interactions.forEach { history ->
            HistoryEntry(history, null) { onDeleteHistory(history) }
            // A visit still open can be completed from its row
            if (history.type == "AGENDAMENTO" && !readOnly) {
                ConcluirAgendamentoDialogLambda { appointment.value = history }()
            }
        }
        Divider(color = ThemeTokens.divider)
        SectionHeader("VENDAS", sales.size)
        // Each sale row deletes through onDeleteSale.
        sales.forEach { sale -> SaleRow(sale, onDeleteSale) }
        if (!readOnly) {
            Button(
                onClick = { saleOpen.value = true },
                shape = ThemeTokens.controlShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
            ) { GerarVendaButton() }
        }
        Divider(color = ThemeTokens.divider)
        SectionHeader("NEGOCIAÇÕES", negotiations.size)
        negotiations.forEach { negotiation ->
            NegotiationRow(negotiation, properties) { onDeleteNegotiation(negotiation.id) }
        }
        if (!readOnly) {
            Button(
                onClick = { negotiationOpen.value = true },
                shape = ThemeTokens.controlShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
                content = NewNegotiationButtonLabel.instance,
            )
        }
    }

    // The dialogs sit outside the scrolling Column, so they do not scroll with it. Each is shown
    // while its flag is true and closes by resetting that flag.
    if (scheduleOpen.value) {
        AgendarDialog(onSchedule) { scheduleOpen.value = false }
    }
    // Always composed; ConcluirAgendamentoFlow is driven by the `appointment` state rather than a
    // flag. A status change it makes goes through onStatus for this lead.
    ConcluirAgendamentoFlow(appointment, lead.status, onCompleteAppointment) { status -> onStatus(lead, status) }
    if (saleOpen.value) {
        GerarVendaDialog({ saleOpen.value = false }, onAddSale)
    }
    if (negotiationOpen.value) {
        NovaNegoDialog(properties, { negotiationOpen.value = false }, onAddNegotiation)
    }

    // Confirmation before deletion; the confirm button gets deleteOpen so it can close the dialog
    // after calling onDeleteLead.
    if (deleteOpen.value) {
        AlertDialog(
            onDismissRequest = { deleteOpen.value = false },
            text = { DeleteLeadDialogContent(lead) },
            confirmButton = { DeleteLeadConfirmButton(onDeleteLead, lead, deleteOpen) },
            dismissButton = { DeleteLeadCancelButton(deleteOpen) },
            backgroundColor = ThemeTokens.surface,
            shape = ThemeTokens.cardShape,
        )
    }
    if (attendanceOpen.value) {
        // These states are remembered inside the if, so they are dropped when the dialog closes.
        // Each reopening starts with empty text, no error and not saving.
        val text = remember { mutableStateOf("") }
        val saving = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val message = remember { mutableStateOf("") }
        // Tapping outside cannot close the dialog while a save is running, and the close button is
        // disabled for the same span.
        AlertDialog(
            onDismissRequest = { if (!saving.value) attendanceOpen.value = false },
            title = RegisterServiceLabelLambda,
            text = {
                Column {
                    RegistrarAtendimentoDescriptionField(text, saving, message)
                    error.value?.let { Text(it, color = ThemeTokens.danger, style = MaterialTheme.typography.caption) }
                }
            },
            confirmButton = { RegistrarAtendimentoSaveButton(scope, text, saving, error, onAddNote) { attendanceOpen.value = false } },
            dismissButton = { RegistrarAtendimentoCloseButton({ attendanceOpen.value = false }, !saving.value) },
            backgroundColor = ThemeTokens.surface,
            shape = ThemeTokens.cardShape,
        )
    }
    // The dialog has no buttons of its own; ReminderDialogContent holds the choices, calls
    // onNoAnswer and resets the open and busy flags.
    if (noAnswerOpen.value) {
        AlertDialog(
            onDismissRequest = { noAnswerOpen.value = false },
            title = { Text("Não atendeu", color = ThemeTokens.textPrimary) },
            text = { ReminderDialogContent(scope, onNoAnswer, noAnswerOpen, noAnswerBusy) },
            buttons = {},
            backgroundColor = ThemeTokens.surface,
            shape = ThemeTokens.cardShape,
        )
    }
    // The dialog starts from the current lotOfInterest. Saving writes the lead with status
    // "LOT_RETURN" and lotOfInterest replaced by the entered observation, through onSaveLead.
    if (lotReturnOpen.value) {
        LotReturnObsDialog(lead.lotOfInterest, { lotReturnOpen.value = false }) { obs ->
            onSaveLead(lead.copy(status = "LOT_RETURN", lotOfInterest = obs))
        }
    }
}

/** The lead's editable fields and "Salvar Alterações" (SaveLeadEditsCoroutine). */
@Composable
private fun LeadEditForm(lead: Lead, readOnly: Boolean, onSaveLead: suspend (Lead) -> Unit) {
    val scope = rememberCoroutineScope()
    // The field states are keyed on the lead, so when a different (non-equal) lead arrives they
    // reset to its values and unsaved edits are lost. saving, saved and error are unkeyed and
    // survive the switch.
    val name = remember(lead) { mutableStateOf(lead.name) }
    val phone = remember(lead) { mutableStateOf(lead.phoneNumber) }
    val source = remember(lead) { mutableStateOf(lead.source) }
    val referrer = remember(lead) { mutableStateOf(lead.referrerName) }
    // The budget is shown as cent digits: 1500.0 becomes "150000" (the %.0f rounding drops any
    // fraction of a cent), and the save divides it back by 100.
    val budget = remember(lead) { mutableStateOf(lead.budgetEstimate?.let { "%.0f".format(it * 100) } ?: "") }
    val location = remember(lead) { mutableStateOf(lead.propertyLocation) }
    val size = remember(lead) { mutableStateOf(lead.propertySize) }
    val notes = remember(lead) { mutableStateOf(lead.lotOfInterest) }
    val propertyType = remember(lead) { mutableStateOf(lead.propertyType) }
    val channel = remember(lead) { mutableStateOf(lead.preferredChannel) }
    val saving = remember { mutableStateOf(false) }
    val saved = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }
    // Shared text-field builder: bound to a string state, disabled when read-only, and tagged for
    // tests.
    val field = @Composable { state: MutableState<String>, label: @Composable () -> Unit, tag: String ->
        OutlinedTextField(
            state.value, { state.value = it },
            Modifier.fillMaxWidth().testTag(tag),
            enabled = !readOnly,
            label = label,
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors(),
        )
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // propertyType and channel get no field here. Their states keep the lead's values and are
        // passed to the save unchanged.
        field(name, { NameLabel() }, "editName")
        field(phone, { PhoneLabel() }, "editPhone")
        field(source, { Text("Origem") }, "editSource")
        field(referrer, { ReferredByLabelLambda.instance() }, "editReferrer")
        OutlinedTextField(
            budget.value, { budget.value = it.filter { c -> c.isDigit() } },
            Modifier.fillMaxWidth().testTag("editBudget"),
            enabled = !readOnly,
            label = { EstimatedBudgetLabel.instance() },
            visualTransformation = TextFilter(),
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors(),
        )
        field(location, { LocationLabel.instance() }, "editLocation")
        field(size, { SizeLabelLambda.instance() }, "editSize")
        field(notes, { ObservacoesLabel() }, "editNotes")
        if (error.value.isNotEmpty()) Text(error.value, color = ThemeTokens.danger, style = MaterialTheme.typography.caption)
        if (!readOnly) {
            Button(
                onClick = {
                    scope.launch {
                        // The save gets the edited states, the lead's own reminder interval, and
                        // the budget back in currency units: "150000" becomes 1500.0 and an empty
                        // field becomes null. saving, error and saved are updated inside
                        // SaveLeadEditsCoroutine.
                        SaveLeadEditsCoroutine(
                            saving, error, saved, onSaveLead, lead, lead.reminderIntervalDays, budget.value.toDoubleOrNull()?.div(100),
                            name, phone, referrer, source, location, size, notes, propertyType, channel,
                        )
                    }
                },
                enabled = !saving.value,
                modifier = Modifier.fillMaxWidth().height(44.dp),
                shape = ThemeTokens.controlShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
            ) { SaveButtonContent(saving, saved) }
        }
    }
}

// ── New lead ───────────────────────────────────────────────────────────────────────────────

/** Clients the FREE plan may own. */
internal const val FREE_PLAN_CLIENT_LIMIT = 20

/**
 * Opens the new-lead form, or, for a FREE user outside a team who already owns
 * [FREE_PLAN_CLIENT_LIMIT] clients, the upgrade dialog instead.
 */
fun openLeadForm(
    plan: MutableState<String>,
    team: MutableState<Team?>,
    leads: MutableState<List<Lead>>,
    userId: String,
    showUpgrade: MutableState<Boolean>,
    showForm: MutableState<Boolean>,
) {
    // Counts only the leads this user owns, not those visible through a team. The limit applies
    // only to the "FREE" plan with no team: 20 owned clients opens the upgrade dialog, 19 opens
    // the form.
    val ownClients = leads.value.count { it.userId == userId }
    if (plan.value == "FREE" && team.value == null && ownClients >= FREE_PLAN_CLIENT_LIMIT) {
        showUpgrade.value = true
    } else {
        showForm.value = true
    }
}

/** Same opener as [openLeadForm]. */
fun openLeadDraft(
    plan: MutableState<String>,
    team: MutableState<Team?>,
    leads: MutableState<List<Lead>>,
    userId: String,
    showUpgrade: MutableState<Boolean>,
    showForm: MutableState<Boolean>,
) = openLeadForm(plan, team, leads, userId, showUpgrade, showForm)

/**
 * Writes a new lead (next contact after its status's interval). A visit also gets the writes of
 * [AppointmentSchedule]: an AGENDAMENTO entry with the visit date, which becomes the next contact,
 * and the visit notes on the lead.
 */
suspend fun createLead(
    leadRepository: LeadRepository,
    historyRepository: InteractionHistoryRepository,
    name: String,
    phone: String,
    status: String,
    source: String,
    visitDate: LocalDate?,
    appointmentInfo: String,
    observations: String,
): Lead {
    // The first next contact uses the status's reminder interval, which is 7 days when settings
    // keep none.
    val lead = leadRepository.insertLead(name, daysForStatus(status), phone, status, lotOfInterest = observations, source = source)
    // Only the "APPOINTMENT" status with a parsed visit date gets the visit writes; without a date
    // the lead stays as inserted.
    if (status == "APPOINTMENT" && visitDate != null) {
        // The visit is pinned to midnight of that date in the system time zone.
        val appointmentTimestamp = visitDate.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        // The entry's timestamp is the moment of creation, while scheduledDate holds the visit.
        historyRepository.insertHistory(
            leadId = lead.id,
            userId = lead.userId,
            timestamp = Clock.System.now().toEpochMilliseconds(),
            notes = appointmentInfo,
            type = "AGENDAMENTO",
            scheduledDate = appointmentTimestamp,
        )
        // Replaces the interval-based next contact with the visit date and stores the visit notes.
        // The updated copy is returned so the caller sees what was persisted, not the first
        // insert.
        val scheduled = lead.copy(nextContactDueMillis = appointmentTimestamp, nextContactNotes = appointmentInfo)
        leadRepository.updateLead(scheduled)
        return scheduled
    }
    return lead
}

/**
 * "Novo Cliente": the form ([NovoLeadFormContent]) with Cancelar and "Criar Cliente"
 * ([NovoLeadCreateButton]). [create] gets name, phone digits, status, origin, visit date,
 * visit notes and lot-return notes.
 */
@Composable
fun NovoLeadDialog(
    onDismiss: () -> Unit,
    create: suspend (String, String, String, String, LocalDate?, String, String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val name = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    // New leads start as "COLD_LEAD" until the form changes the status.
    val status = remember { mutableStateOf("COLD_LEAD") }
    val visitDate = remember { mutableStateOf("") }
    val appointmentInfo = remember { mutableStateOf("") }
    val lotReturn = remember { mutableStateOf("") }
    val origin = remember { mutableStateOf("") }
    // Outside taps cannot dismiss the dialog during a save. NovoLeadCreateButton receives every
    // field state and runs create, then onDismiss.
    AlertDialog(
        onDismissRequest = { if (!saving.value) onDismiss() },
        title = { NewClientTitle() },
        text = { NovoLeadFormContent(name, saving, error, phone, status, visitDate, appointmentInfo, lotReturn, origin)() },
        confirmButton = {
            NovoLeadCreateButton(
                scope, create, onDismiss, saving, name, error, status, visitDate, appointmentInfo, lotReturn, phone, origin,
            )()
        },
        dismissButton = { IconButtonContent(onDismiss, saving)() },
        backgroundColor = ThemeTokens.surface,
        shape = ThemeTokens.cardShape,
    )
}

/** Read-only field with the status label; the arrow opens the coloured status list. */
@Composable
internal fun StatusSelector(value: String, onChange: (String) -> Unit, modifier: Modifier, label: String) {
    val expanded = remember { mutableStateOf(false) }
    Column(modifier) {
        // The field is read-only with a no-op change handler, so the status only changes through
        // the menu. It shows the label, or the raw code when the status has no label.
        OutlinedTextField(
            LeadStatus.statusLabels[value] ?: value, {},
            Modifier.fillMaxWidth().testTag("statusSelector"),
            readOnly = true,
            label = { PremiumStatusDropdownText(label)() },
            trailingIcon = { Box(Modifier.testTag("statusSelectorArrow")) { PremiumStatusDropdownIcon(expanded)() } },
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors(),
        )
        // Picking an entry calls onChange and closes the menu through the shared expanded flag.
        DropdownMenu(expanded.value, { expanded.value = false }) {
            PremiumStatusDropdownMenu(expanded, onChange)
        }
    }
}
