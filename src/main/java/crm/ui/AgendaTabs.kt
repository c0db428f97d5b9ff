/*
 * Draws the two agenda tabs and the status pill they share. agendaGroups picks the visits and
 * splits them by local calendar day against today. ContactsTab turns those groups into a lazy list
 * whose rows report back through two suspend callbacks: one saves a visit outcome and then opens a
 * status dialog keyed by lead id, and the other pushes the next contact forward by the status
 * interval. TodayTab asks the history repository for today's interactions whenever the lead list
 * changes, and keeps the matching leads in its own state.
 */
package crm.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.model.Lead
import crm.repository.InteractionHistoryRepository
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

/** Status pill of a status code: its label in the status colours. */
@Composable
fun StatusBadge(status: String) {
    // A status with no entry in statusStyles falls back to the default style.
    val style = ThemeTokens.statusStyles[status] ?: ThemeTokens.defaultStatusStyle
    Surface(shape = ThemeTokens.pillShape, color = style.background) {
        StatusBadgeContent(status, style, null)
    }
}

/**
 * The own scheduled visits (status APPOINTMENT) by day, earliest first: past days, today, later.
 * Empty groups are left out.
 */
internal fun agendaGroups(leads: List<Lead>, today: LocalDate, zone: TimeZone = TimeZone.currentSystemDefault()): List<AgendaGroup> {
    // Sorting before grouping keeps each group earliest first, since groupBy keeps the order in
    // which the leads arrive.
    val visits = leads.filter { it.status == "APPOINTMENT" }.sortedBy { it.nextContactDueMillis }
    val byDay = visits.groupBy { lead ->
        val day = lead.nextContactDue.toLocalDateTime(zone).date
        // Compares calendar dates in zone, not instants, so a visit at 08:00 today still counts as
        // HOJE after that time has passed.
        when {
            day < today -> 0
            day == today -> 1
            else -> 2
        }
    }
    // The groups always come out in the order 0, 1, 2, whatever the map order; a missing key gives
    // no group.
    return listOfNotNull(
        byDay[0]?.let { AgendaGroup("ATRASADOS", it, ThemeTokens.danger) },
        byDay[1]?.let { AgendaGroup("HOJE", it, ThemeTokens.accent) },
        byDay[2]?.let { AgendaGroup("PRÓXIMOS", it, ThemeTokens.success) },
    )
}

/**
 * Tab "Agenda": the scheduled visits in groups. Completing a visit hands the outcome to onAddNote
 * and then offers the post-visit status (saved through onUpdate); the done button moves the next
 * contact by the status interval through onUpdate.
 */
@Composable
fun ContactsTab(
    leads: List<Lead>,
    onOpen: (Lead) -> Unit,
    onAddNote: suspend (Lead, String) -> Unit,
    onUpdate: suspend (Lead) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Holds an id rather than a lead, so the dialog below always shows the lead as it is in the
    // latest list.
    var postVisitLeadId by remember { mutableStateOf<String?>(null) }
    val zone = TimeZone.currentSystemDefault()
    val groups = agendaGroups(leads, Clock.System.todayIn(zone), zone)
    // The outcome is saved in the tab's scope, so it finishes even when the completed row leaves
    // the list.
    val onConfirm: suspend (Lead, String) -> Unit = { lead, outcome ->
        scope.launch {
            // The id is set only after onAddNote returns, so the status dialog opens once the
            // outcome is saved; if onAddNote throws, the dialog never opens.
            onAddNote(lead, outcome)
            postVisitLeadId = lead.id
        }.join()
    }
    // Example: with a status interval of 3 days and now Monday 10:00, the next contact is Thursday
    // 10:00. Adding days in zone keeps the local clock time across a daylight-saving change.
    val onDateChange: suspend (Lead) -> Unit = { lead ->
        val now = Clock.System.now()
        val days = daysForStatus(lead.status)
        onUpdate(
            lead.copy(
                lastContactMillis = now.toEpochMilliseconds(),
                reminderIntervalDays = days,
                nextContactDueMillis = now.plus(days, DateTimeUnit.DAY, zone).toEpochMilliseconds(),
            )
        )
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        item { AgendaHeader() }
        for (group in groups) {
            item { AgendaListItem(group) }
            val content = AgendaLeadItem(group.leads, onOpen, onConfirm, onDateChange)
            items(group.leads.size) { index -> with(content) { invoke(index) } }
        }
        item { SpacerLarge() }
    }
    val postVisitLead = leads.find { it.id == postVisitLeadId }
    // When the id no longer matches any lead, the dialog is not drawn, though the id stays set.
    if (postVisitLead != null) {
        // Picking a status clears the id first, which closes the dialog, and then saves in the tab
        // scope; a failing onUpdate is caught and nothing is shown.
        PosAgendamentoStatusDialog(
            postVisitLead.status,
            onSelect = { status ->
                postVisitLeadId = null
                scope.launch { runCatching { onUpdate(postVisitLead.copy(status = status)) } }
            },
            onDismiss = { postVisitLeadId = null },
        )
    }
}

/** Tab "Hoje": the own clients with an interaction today, latest first. */
@Composable
fun TodayTab(
    leads: List<Lead>,
    historyRepository: InteractionHistoryRepository,
    onOpen: (Lead) -> Unit,
) {
    var attended by remember { mutableStateOf<List<Lead>>(emptyList()) }
    // Keyed on leads: each new lead list restarts the load and cancels any load still running.
    LaunchedEffect(leads) {
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.todayIn(zone)
        val from = today.atStartOfDayIn(zone).toEpochMilliseconds()
        // The window runs from local midnight today to local midnight tomorrow, so on a 23-hour
        // daylight-saving day it spans 23 hours.
        val to = today.plus(1, DateTimeUnit.DAY).atStartOfDayIn(zone).toEpochMilliseconds()
        // A failed fetch counts as no history and leaves the tab empty; distinct gives one row per
        // lead, however many interactions it had.
        val ids = runCatching { historyRepository.getHistoryBetween(from, to) }
            .getOrDefault(emptyList())
            .map { it.leadId }
            .distinct()
        // Ids of leads not in the list are dropped; the order follows each id's first appearance
        // in the returned history.
        attended = ids.mapNotNull { id -> leads.find { it.id == id } }
    }
    // Read here, in composition, so a new result recomposes the list.
    val rows = attended
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        item {
            Text(
                "Atendimentos de Hoje",
                style = MaterialTheme.typography.h5,
                fontWeight = FontWeight.SemiBold,
                color = ThemeTokens.accent,
            )
            Text(
                "Clientes atendidos no dia",
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.body2,
                color = ThemeTokens.textSecondary,
            )
        }
        items(rows) { lead ->
            Row(
                Modifier.fillMaxWidth().clickable { onOpen(lead) }.padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(lead.name, color = ThemeTokens.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.body1)
                    if (lead.phoneNumber.isNotBlank()) {
                        Text(formatPhone(lead.phoneNumber), color = ThemeTokens.textMuted, style = MaterialTheme.typography.caption)
                    }
                }
                StatusBadge(lead.status)
            }
        }
    }
}
