/*
 * Builds a Compose financial dashboard for one user. A single launched effect loads this month's,
 * last month's and this year's sales into remembered state, plus the user's leads when none are
 * passed in, and every figure is recomputed from that state on each recomposition. A spinner
 * replaces all content below the header until every load finishes. The monthly target is read from
 * and written to PreferencesStore under one key. A search box filters the month's sales by items
 * or by lead name, using a leadId-to-name map. JvmName sets the generated class name for these
 * top-level functions.
 */
@file:JvmName("FinancialPanelFile")

package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.PreferencesStore
import crm.formatCurrency
import crm.model.Lead
import crm.model.Sale
import crm.repository.LeadRepository
import crm.repository.SalesRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Lowercase Portuguese month names indexed by monthNumber - 1, so month 1 maps to index 0 and
 * month 12 to index 11. Callers capitalize the first letter, turning "março" into "Março".
 */
private val monthNames = listOf(
    "janeiro", "fevereiro", "março", "abril", "maio", "junho",
    "julho", "agosto", "setembro", "outubro", "novembro", "dezembro",
)

/**
 * Converts the instant to the system time zone and prints day/month/year hour:minute. Every field
 * except the year is padded to two digits, so day 5 and minute 7 appear as 05 and 07. FinSaleRow
 * uses it for each sale's creation time.
 */
internal fun formatDateTime(instant: Instant): String {
    val dt = instant.toLocalDateTime(TimeZone.currentSystemDefault())
    return "%02d/%02d/%d %02d:%02d".format(dt.date.dayOfMonth, dt.date.monthNumber, dt.date.year, dt.hour, dt.minute)
}

/**
 * Financial dashboard panel.
 *
 * Shows lead KPIs and breakdowns, the current month's sales and commissions,
 * a comparison with the previous month, the monthly target and a searchable
 * list of the current month's sales (lead name + sold items + date + commission).
 */
@Composable
fun FinancialPanel(
    leadRepository: LeadRepository,
    salesRepository: SalesRepository,
    leads: List<Lead> = emptyList(),
    userId: String = "",
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Assigned once by the launched effect below. The sales count, the month commission, the
    // target progress and the searchable list all read this list.
    var currentSales by remember { mutableStateOf<List<Sale>>(emptyList()) }
    // Feeds only the previous-month comparison card.
    var previousSales by remember { mutableStateOf<List<Sale>>(emptyList()) }
    // This year's sales, for the year's commissions
    val yearSales = remember { mutableStateOf<List<Sale>>(emptyList()) }
    // Starts as the passed-in leads and is replaced by a repository fetch only when that list is
    // empty. Because remember keeps the first value, later changes to the leads argument do not
    // reach it.
    var allLeads by remember { mutableStateOf(leads) }
    // leadId -> name lookup
    var leadNameMap by remember { mutableStateOf(leads.associate { it.id to it.name }) }
    // Starts true, so the first frame shows the spinner instead of zero totals.
    var isLoading by remember { mutableStateOf(true) }

    // Monthly target restored from local storage
    var monthlyTarget by remember { mutableStateOf(PreferencesStore.getDouble("monthly_target", 0.0)) }
    // Seeds the field from the stored target with two decimals and a comma separator, so 1500.0
    // becomes "1500,00". A target of zero leaves the field empty. After that, the field keeps
    // whatever the user types, even after a save.
    var targetInput by remember {
        mutableStateOf(if (monthlyTarget > 0.0) "%.2f".format(monthlyTarget).replace('.', ',') else "")
    }
    // Feedback from the last Save click; blank until the first click.
    var targetMessage by remember { mutableStateOf("") }

    // Keyed on Unit, so the loads run once when the panel enters composition and are not repeated
    // for a new userId or leads argument. coroutineScope makes the effect wait for its launched
    // children. If any child throws, the others are cancelled and the effect ends without reaching
    // isLoading = false.
    LaunchedEffect(Unit) {
        coroutineScope {
            // The month and year queries run concurrently with each other and with the lead fetch
            // below; the joins further down wait for all of them before loading ends.
            val salesJob = launch { currentSales = salesRepository.getCurrentMonthSales(userId) }
            val previousJob = launch { previousSales = salesRepository.getPreviousMonthSales(userId) }
            // The year query takes no user argument, so its result is narrowed here to the given
            // userId.
            val yearJob = launch { yearSales.value = salesRepository.listThisYear().filter { it.userId == userId } }
            if (leads.isEmpty()) {
                // This suspending fetch runs in the effect's own coroutine while the three
                // launched jobs proceed. Its result is filtered to the same user.
                allLeads = leadRepository.getAllLeads().filter { it.userId == userId }
            }
            // Rebuilt from whichever lead list is current at this point, so sales can be matched
            // to names even when the leads were fetched rather than passed in. The map is ready
            // before the joins.
            leadNameMap = allLeads.associate { it.id to it.name }
            salesJob.join()
            previousJob.join()
            yearJob.join()
            // Cleared only after all four loads have finished, so the cards never show the
            // partial sums of a half-loaded month.
            isLoading = false
        }
    }

    // Read from the system clock and zone on every recomposition. It drives the month labels and
    // the previous-month arithmetic below.
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    // These totals are plain values recomputed on each recomposition, so they follow the lists as
    // soon as the effect assigns them.
    val commissionMonth       = currentSales.sumOf { it.commissionAmount }
    val previousCommission    = previousSales.sumOf { it.commissionAmount }
    // Share of the target reached, clamped to 0..1 for the progress bar. 1500 against a 2000
    // target gives 0.75, and 3000 against 2000 is capped at 1. A zero target yields 0 without
    // dividing.
    val progressFraction      = if (monthlyTarget > 0.0)
        (commissionMonth / monthlyTarget).toFloat().coerceIn(0f, 1f)
    else 0f
    val totalLeads            = allLeads.size
    // Any status other than exactly "SOLD" or "ARCHIVED" counts as active, and the comparison is
    // case-sensitive.
    val activeLeads           = allLeads.count { it.status !in listOf("SOLD", "ARCHIVED") }
    val converted             = allLeads.count { it.status == "SOLD" }
    // Conversion rate as a float percentage. With 1 sold out of 3 leads it is 33.33..., which the
    // KPI card shows as "33.3". Zero leads gives 0 instead of dividing.
    val pct                   = if (totalLeads > 0) converted * 100f / totalLeads else 0f

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 24.dp, vertical = 24.dp),
    ) {
        Text(
            "Painel Financeiro",
            color = ThemeTokens.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // monthNumber runs from 1 to 12, hence the minus one for the list index.
        Text(
            "Mês atual: ${monthNames[today.monthNumber - 1].replaceFirstChar { it.uppercase() }} ${today.year}",
            color = ThemeTokens.textSecondary,
            style = MaterialTheme.typography.caption,
        )
        Spacer(modifier = Modifier.height(24.dp))

        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().height(120.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ThemeTokens.accent, strokeWidth = 2.dp)
            }
            // Leaves the Column lambda early so nothing below is emitted. When isLoading flips,
            // Compose recomposes and the full content appears.
            return@Column
        }

        // KPI cards
        if (totalLeads > 0) {
            // The whole lead section (KPI cards, status and source breakdowns, and the trailing
            // divider) is emitted only when there is at least one lead. This also keeps the
            // integer percentage in the status rows from dividing by zero.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                KpiCard("Total Leads", "$totalLeads", "$activeLeads ativos", ThemeTokens.accent, modifier = Modifier.weight(1f))
                KpiCard("Convertidos", "$converted", "%.1f".format(pct) + "% de conversão", Color(0xFF065F46), modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(12.dp))

            // Lead count per status
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = ThemeTokens.cardShape,
                color = ThemeTokens.surface,
                border = BorderStroke(1.dp, ThemeTokens.border),
                elevation = 0.dp,
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        "Leads por status",
                        color = ThemeTokens.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle2,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Statuses are listed in the order they first occur in allLeads. The
                    // percentage uses integer division and truncates: 1 of 3 leads shows "1 (33%)"
                    // and 2 of 3 shows "2 (66%)", so the rows need not add up to 100.
                    allLeads.groupingBy { it.status }.eachCount().forEach { (status, count) ->
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                status,
                                modifier = Modifier.weight(1f),
                                color = ThemeTokens.textSecondary,
                                style = MaterialTheme.typography.body2,
                            )
                            Text(
                                "$count (${count * 100 / totalLeads}%)",
                                color = ThemeTokens.textPrimary,
                                style = MaterialTheme.typography.body2,
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            // Palette handed to LeadOriginContent together with the sorted source counts.
            val sourceColors = listOf(
                Color(0xFF818CF8),
                Color(0xFF34D399),
                Color(0xFFFBBF24),
                Color(0xFFF87171),
                Color(0xFF60A5FA),
                Color(0xFFA78BFA),
                Color(0xFF2DD4BF),
                Color(0xFFFB923C),
            )
            // Lead count per source, largest first
            val leadsBySource = allLeads
                .groupBy { it.source.ifBlank { "Não informado" } }
                .mapValues { it.value.size }
                .entries
                .sortedByDescending { it.value }

            // Blank or whitespace-only sources are counted under "Não informado". groupBy keeps
            // first-seen order and the descending sort is stable, so sources with equal counts
            // stay in the order they first appear.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = ThemeTokens.cardShape,
                color = ThemeTokens.surface,
                border = BorderStroke(1.dp, ThemeTokens.border),
                elevation = 0.dp,
            ) {
                LeadOriginContent(leadsBySource, sourceColors)
            }
            Spacer(modifier = Modifier.height(24.dp))
            Divider(color = ThemeTokens.divider)
            Spacer(modifier = Modifier.height(20.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Shown whether or not there are leads. The figure counts sale records in the month,
            // not distinct leads.
            FinSummaryCard("Vendas Realizadas", "${currentSales.size}", "registros no mês", Color(0xFF34D399),
                modifier = Modifier.weight(1f))
            FinSummaryCard("Comissões Mês", formatCurrency(commissionMonth),
                monthNames[today.monthNumber - 1].replaceFirstChar { it.uppercase() }, ThemeTokens.accent,
                modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(12.dp))

        // Previous month comparison
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = ThemeTokens.cardShape,
            color = ThemeTokens.surface,
            border = BorderStroke(1.dp, ThemeTokens.border),
            elevation = 0.dp,
        ) {
            // January wraps to month 12 of the previous year. Any other month subtracts one and
            // keeps the year, so month 7 gives 6 in the same year.
            val previousMonth = if (today.monthNumber == 1) 12 else today.monthNumber - 1
            val previousYear = if (today.monthNumber == 1) today.year - 1 else today.year
            Column(modifier = Modifier.padding(16.dp)) {
                Text("Mês anterior", color = ThemeTokens.textSecondary, style = MaterialTheme.typography.caption)
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    formatCurrency(previousCommission),
                    color = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6,
                )
                Text(
                    "${previousSales.size} venda(s) em $previousMonth/$previousYear",
                    color = ThemeTokens.textMuted,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))

        // Year commissions
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = ThemeTokens.cardShape,
            color = ThemeTokens.surface,
            border = BorderStroke(1.dp, ThemeTokens.border),
            elevation = 0.dp,
        ) {
            // Passes the year total, already summed here, and the yearSales state object itself
            // rather than its current list.
            CommissionsContent(today, yearSales.value.sumOf { it.commissionAmount }, yearSales)
        }
        Spacer(modifier = Modifier.height(20.dp))

        // ── Monthly target ────────────────────────────────────────────────────
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = ThemeTokens.cardShape,
            color = ThemeTokens.surface,
            border = BorderStroke(1.dp, ThemeTokens.border),
            elevation = 0.dp,
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    "Meta mensal",
                    color = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The progress text and bar appear only for a positive target, so saving 0 hides
                // them again.
                if (monthlyTarget > 0.0) {
                    Text(
                        "${formatCurrency(commissionMonth)} de ${formatCurrency(monthlyTarget)}",
                        color = ThemeTokens.textSecondary,
                        style = MaterialTheme.typography.caption,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    LinearProgressIndicator(
                        progress = progressFraction,
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeTokens.accent,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = targetInput,
                        onValueChange = { targetInput = it },
                        label = { Text("Meta mensal (R$)") },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Button(
                        onClick = {
                            val parsed = targetInput.replace(',', '.').toDoubleOrNull()
                            if (parsed != null && parsed >= 0.0) {
                                // Reached only when the text, after the comma-to-dot swap, parses
                                // to a non-negative number. "1234,50" parses to 1234.5, while
                                // "1.234,50" becomes "1.234.50" and is rejected, as are negative
                                // values. The state update redraws the progress bar immediately,
                                // and putDouble stores the value under the key read at startup.
                                monthlyTarget = parsed
                                PreferencesStore.putDouble("monthly_target", parsed)
                                targetMessage = "Meta salva."
                            } else {
                                targetMessage = "Valor inválido."
                            }
                        },
                    ) { Text("Salvar") }
                }
                // The message stays until the next click replaces it; typing in the field does not
                // clear it.
                if (targetMessage.isNotBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(targetMessage, color = ThemeTokens.textMuted, style = MaterialTheme.typography.caption)
                }
            }
        }
        Spacer(modifier = Modifier.height(32.dp))

        // ── Sales list ────────────────────────────────────────────────────────
        Divider(color = ThemeTokens.divider)
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            "Vendas do Mês — Detalhes",
            color = ThemeTokens.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1,
        )
        Spacer(modifier = Modifier.height(12.dp))

        // The search box is shown only when the month has at least one sale.
        if (currentSales.isEmpty()) {
            Text(
                "Nenhuma venda registrada no mês atual.",
                color = ThemeTokens.textMuted,
                style = MaterialTheme.typography.body2,
            )
        } else {
            // Remembered inside this branch, so the query exists only while the month has sales.
            // It starts empty again whenever the branch is re-entered.
            var finSearch by remember { mutableStateOf("") }
            OutlinedTextField(
                value = finSearch,
                modifier = Modifier.fillMaxWidth(),
                shape = ThemeTokens.controlShape,
                colors = ThemeTokens.fieldColors(),
                textStyle = MaterialTheme.typography.body2,
                trailingIcon = if (finSearch.isNotBlank()) {
                    {
                        // The clear button exists only while the query is non-blank. Tapping it
                        // empties the query, which brings back the full list.
                        IconButton(onClick = { finSearch = "" }) {
                            Icon(Icons.Default.Close, contentDescription = "Limpar busca")
                        }
                    }
                } else null,
                onValueChange = { finSearch = it },
                label = { Text("Buscar vendas") },
                placeholder = { Text("Item ou cliente") },
                singleLine = true,
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Surrounding spaces are trimmed, so " x " matches like "x". A blank query shows every
            // sale unfiltered.
            val query = finSearch.trim()
            // A sale matches when the query is a case-insensitive substring of its items or of its
            // lead's name. A leadId missing from the map gives a blank name, so such a sale can
            // match only on its items.
            val filteredFinSales = if (query.isBlank()) currentSales
            else currentSales.filter { sale ->
                sale.itemsSold.contains(query, ignoreCase = true) ||
                    (leadNameMap[sale.leadId] ?: "").contains(query, ignoreCase = true)
            }
            // Reached only for a non-blank query, because a blank one returns all of currentSales,
            // which is non-empty in this branch.
            if (filteredFinSales.isEmpty()) {
                Text(
                    "Nenhuma venda encontrada para \"$query\".",
                    color = ThemeTokens.textMuted,
                    style = MaterialTheme.typography.body2,
                )
            } else {
                // The count and commission summary appears only while filtering. One result reads
                // "1 venda", and any other count adds the plural s.
                if (query.isNotBlank()) {
                    // Sums only the matching sales, so this total can differ from the month
                    // commission shown in the cards above.
                    val totalCommFiltered = filteredFinSales.sumOf { it.commissionAmount }
                    Text(
                        "${filteredFinSales.size} venda${if (filteredFinSales.size != 1) "s" else ""} · " +
                            "total ${formatCurrency(totalCommFiltered)} em comissões",
                        color = ThemeTokens.accent,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.caption,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Rows keep the order the repository returned. Lead names come from the same map
                // used for matching.
                filteredFinSales.forEach { sale ->
                    FinSaleRow(sale, leadName = leadNameMap[sale.leadId] ?: "")
                }
            }
        }

        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Card with a caption title, a bold h5 value tinted with the given color, and a muted subtitle.
 * The caller's modifier sets the width; here weight(1f) splits a row evenly.
 */
@Composable
private fun KpiCard(
    title: String,
    value: String,
    subtitle: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = ThemeTokens.cardShape,
        color = ThemeTokens.surface,
        border = BorderStroke(1.dp, ThemeTokens.border),
        elevation = 0.dp,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, color = ThemeTokens.textSecondary, style = MaterialTheme.typography.caption)
            Text(value, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h5)
            Text(subtitle, color = ThemeTokens.textMuted, style = MaterialTheme.typography.caption)
        }
    }
}

/**
 * Same layout as KpiCard but with a smaller h6 value. It is used for the sales count and the month
 * commission.
 */
@Composable
private fun FinSummaryCard(
    title: String,
    value: String,
    subtitle: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = ThemeTokens.cardShape,
        color = ThemeTokens.surface,
        border = BorderStroke(1.dp, ThemeTokens.border),
        elevation = 0.dp,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, color = ThemeTokens.textSecondary, style = MaterialTheme.typography.caption)
            Text(value, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
            Text(subtitle, color = ThemeTokens.textMuted, style = MaterialTheme.typography.caption)
        }
    }
}

@Composable
internal fun FinSaleRow(sale: Sale, leadName: String) {
    // The left column takes the remaining width through weight(1f), so the commission column keeps
    // its natural size and aligns to the end.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // For a blank leadName, the name line and its spacer are skipped, leaving only the
            // items and the date.
            if (leadName.isNotBlank()) {
                Text(
                    leadName,
                    color = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2,
                )
                Spacer(modifier = Modifier.height(2.dp))
            }
            Text(sale.itemsSold, color = ThemeTokens.textSecondary, style = MaterialTheme.typography.body2)
            Spacer(modifier = Modifier.height(4.dp))
            // The sale's creation instant is shown in the system time zone through formatDateTime.
            Text(formatDateTime(sale.createdAtInstant), color = ThemeTokens.textMuted, style = MaterialTheme.typography.caption)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                formatCurrency(sale.commissionAmount),
                color = Color(0xFF34D399),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2,
            )
            Text(
                "comissão",
                color = ThemeTokens.textMuted,
                fontSize = 10.sp,
                style = MaterialTheme.typography.caption,
            )
        }
    }
    // The divider follows every row, including the last one in the list.
    Divider(color = ThemeTokens.divider)
}
