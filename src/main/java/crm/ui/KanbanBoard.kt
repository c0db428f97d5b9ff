/*
 * Draws a lead pipeline as a board that scrolls sideways, with one fixed-width column per status
 * and a search box that filters what is shown. KanbanBoard keeps the search text, filters the
 * leads and groups them by status, then passes each group to KanbanColumn. KanbanColumn draws a
 * colored header with a count and a list of KanbanCard items that scrolls up and down. Clicking a
 * card's text calls onSelect; its ↓ menu lists the other statuses, and picking one calls onMove,
 * which the board turns into a coroutine that runs the suspending onStatusChange. The board never
 * changes leads itself, so a move shows up only when the caller passes in an updated list.
 */
@file:JvmName("KanbanBoardView")

package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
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
import crm.formatCurrency
import crm.model.Lead
import kotlinx.coroutines.launch

/**
 * The search text is the only state held here; everything else comes from the leads parameter on
 * each recomposition.
 */
@Composable
fun KanbanBoard(
    leads: List<Lead>,
    onSelect: (Lead) -> Unit,
    onStatusChange: suspend (Lead, String) -> Unit,
) {
    // ── Estado de busca ───────────────────────────────────────────────────
    var searchText by remember { mutableStateOf("") }

    // ── Agrupa leads por status (memoizado) ──────────────────────────────
    val filtered = remember(leads, searchText) {
        // A blank or whitespace-only query returns the caller's list as it is, without copying it.
        if (searchText.isBlank()) leads
        else {
            // Names match on a case-insensitive substring of the trimmed query, so "  Ana "
            // matches "Mariana".
            val q = searchText.trim().lowercase()
            // Só compara telefone quando a busca contém dígitos
            val qDigits = q.filter { it.isDigit() }
            // filter keeps the original order of the leads, and groupBy below keeps that order
            // inside each column.
            leads.filter { lead ->
                lead.name.lowercase().contains(q) ||
                    (qDigits.isNotEmpty() &&
                        lead.phoneNumber.filter { it.isDigit() }
                            .contains(qDigits))
            }
        }
    }
    // The map is keyed by lead.status and is rebuilt only when the filtered list changes. A column
    // is drawn only for keys in LeadStatus.statusNames, so leads with any other status get no
    // column.
    val byStatus = remember(filtered) {
        filtered.groupBy { lead -> lead.status }
    }
    // The horizontal scroll position is remembered across recompositions, so typing in the search
    // box does not jump the board back to the first column.
    val boardScroll = rememberScrollState()
    // Coroutines launched from this scope are cancelled when KanbanBoard leaves the composition.
    val scope = rememberCoroutineScope()

    Column(Modifier.fillMaxSize()) {
        Column(Modifier.padding(horizontal = 24.dp, vertical = 16.dp)) {
            Text(
                "Pipeline de Clientes",
                color = ThemeTokens.textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "Toque em um card para abrir a ficha. Use ↓ para mover de coluna.",
                color = ThemeTokens.textMuted,
                style = MaterialTheme.typography.caption,
            )
            Spacer(Modifier.height(12.dp))

            // ── Campo de busca ────────────────────────────────────────────────
            OutlinedTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                    Text(
                        "Buscar nome ou telefone…",
                        style = MaterialTheme.typography.caption,
                        color = ThemeTokens.textMuted,
                    )
                },
                leadingIcon = {
                    Icon(Icons.Default.Search, contentDescription = null)
                },
                singleLine  = true,
                shape       = ThemeTokens.pillShape,
                colors      = ThemeTokens.fieldColors(),
            )
        }

        Divider(color = ThemeTokens.divider)

        // Subtracting 24.dp removes the Row's 12.dp top and bottom padding, so each column fits
        // the space that is left. For example, a 600.dp area gives 576.dp columns.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // Read here: inside the Row below, the BoxWithConstraints scope is not reachable.
            val columnHeight = maxHeight - 24.dp
            // Because the Row scrolls sideways, its width has no limit. That is why each column
            // gets a fixed 200.dp width instead of a weight.
            Row(
                Modifier
                    .fillMaxSize()
                    .horizontalScroll(boardScroll)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Columns follow the order of LeadStatus.statusNames, and every status gets a
                // column even when it has no leads.
                for (status in LeadStatus.statusNames) {
                    val colLeads = byStatus[status] ?: emptyList()
                    // The column receives a plain function. Each move starts its own coroutine, so
                    // two quick moves can run at the same time, and neither waits for the other to
                    // finish.
                    KanbanColumn(
                        status   = status,
                        leads    = colLeads,
                        onSelect = onSelect,
                        onStatusChange = { lead, targetStatus ->
                            scope.launch { onStatusChange(lead, targetStatus) }
                        },
                        modifier = Modifier.width(200.dp).height(columnHeight),
                    )
                }
            }
        }
    }
}

/**
 * Draws one status column: a pill-shaped header sized by the caller's modifier, then a lead list
 * that fills the rest of that height.
 */
@Composable
private fun KanbanColumn(
    status: String,
    leads: List<Lead>,
    onSelect: (Lead) -> Unit,
    onStatusChange: (Lead, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A status without an entry in statusStyles falls back to the default colors instead of
    // failing.
    val style = ThemeTokens.statusStyles[status] ?: ThemeTokens.defaultStatusStyle
    // Each column keeps its own vertical scroll state, separate from the board's horizontal one.
    val columnScroll = rememberScrollState()
    Column(modifier) {
        // Header da coluna
        Surface(
            modifier  = Modifier.fillMaxWidth(),
            shape     = ThemeTokens.pillShape,
            color     = style.background,
            border    = BorderStroke(1.dp, style.text.copy(alpha = 0.25f)),
            elevation = 0.dp,
        ) {
            Row(
                Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.size(8.dp).background(style.text, CircleShape))
                Spacer(Modifier.width(6.dp))
                // The text falls back to the raw status key when no label is defined. Its
                // weight(1f) pushes the count badge to the right edge.
                Text(
                    text       = LeadStatus.statusLabels[status] ?: status,
                    modifier   = Modifier.weight(1f),
                    color      = style.text,
                    fontSize   = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines   = 1,
                    style      = MaterialTheme.typography.caption,
                )
                // Contagem de leads da coluna
                if (leads.isNotEmpty()) {
                    // The badge appears only for non-empty columns; empty columns show "Nenhum
                    // cliente" in the list instead.
                    Surface(
                        shape = CircleShape,
                        color = style.text.copy(alpha = 0.15f),
                    ) {
                        Text(
                            text       = leads.size.toString(),
                            modifier   = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                            color      = style.text,
                            fontSize   = 10.sp,
                            fontWeight = FontWeight.Bold,
                            style      = MaterialTheme.typography.caption,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(8.dp))

        // weight(1f) gives the list the height left after the header and the 8.dp spacer. With
        // that bound the list scrolls instead of pushing past the column's fixed height.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(columnScroll)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (leads.isEmpty()) {
                Text(
                    "Nenhum cliente",
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
                    color = ThemeTokens.textMuted,
                    style = MaterialTheme.typography.caption,
                )
            } else {
                for (lead in leads) {
                    // Each card gets lambdas that already hold its lead, so the card only reports
                    // a click or a target status.
                    KanbanCard(lead, { onSelect(lead) }, { targetStatus -> onStatusChange(lead, targetStatus) })
                }
            }
            // The trailing spacer adds room after the last card, on top of the 8.dp bottom
            // padding.
            Spacer(Modifier.height(4.dp))
        }
    }
}

/**
 * Draws one lead card: a clickable text area on the left and the status-move menu on the right.
 */
@Composable
private fun KanbanCard(lead: Lead, onClick: () -> Unit, onMove: (String) -> Unit) {
    // Each card tracks its own menu state, so opening one card's menu does not affect the others.
    var menuOpen by remember { mutableStateOf(false) }

    Surface(
        modifier  = Modifier.fillMaxWidth(),
        shape     = ThemeTokens.cardShape,
        color     = ThemeTokens.surface,
        border    = BorderStroke(1.dp, ThemeTokens.border),
        elevation = 0.dp,
    ) {
        Row(Modifier.padding(10.dp), verticalAlignment = Alignment.Top) {
            // Only the text column is clickable. Tapping the ↓ button therefore opens the menu
            // without also opening the lead.
            Column(Modifier.weight(1f).clickable(onClick = onClick)) {
                // Nome
                Text(
                    text       = lead.name,
                    color      = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    maxLines   = 2,
                    style      = MaterialTheme.typography.body2,
                )

                // Telefone formatado
                if (lead.phoneNumber.isNotBlank()) {
                    Spacer(Modifier.height(3.dp))
                    // Shown only for a non-blank phone, which avoids an empty line and its 3.dp
                    // spacer.
                    Text(
                        formatPhone(lead.phoneNumber),
                        color = ThemeTokens.textSecondary,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption,
                    )
                }

                // Origem
                if (lead.source.isNotBlank()) {
                    Spacer(Modifier.height(3.dp))
                    Text(
                        lead.source,
                        color = ThemeTokens.textMuted,
                        fontSize = 10.sp,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption,
                    )
                }

                // Orçamento
                lead.budgetEstimate?.let { budget ->
                    Spacer(Modifier.height(3.dp))
                    // Shown only when budgetEstimate is non-null. A zero budget is still
                    // displayed.
                    Text(
                        formatCurrency(budget),
                        color = Color(0xFF065F46),
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }

            // ── Menu de mover de status ───────────────────────────────
            Box {
                IconButton(
                    onClick  = { menuOpen = true },
                    modifier = Modifier.size(26.dp),
                ) {
                    Text("↓", color = ThemeTokens.textMuted)
                }
                // The menu is inside the same Box as the button, so it opens next to that card's
                // button.
                DropdownMenu(
                    expanded = menuOpen,
                    onDismissRequest = { menuOpen = false },
                ) {
                    // This is a plain Text, not a DropdownMenuItem, so the heading cannot be
                    // clicked.
                    Text(
                        "MOVER PARA",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        color = ThemeTokens.textMuted,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.5.sp,
                        style = MaterialTheme.typography.caption,
                    )
                    // The lead's current status is left out, so five statuses give four choices. A
                    // lead whose status is not in the list sees all of them.
                    for (statusKey in LeadStatus.statusNames.filter { it != lead.status }) {
                        val targetStyle =
                            ThemeTokens.statusStyles[statusKey] ?: ThemeTokens.defaultStatusStyle
                        // The menu closes before onMove runs, so it does not stay open while the
                        // move is being processed.
                        DropdownMenuItem(
                            onClick = {
                                menuOpen = false
                                onMove(statusKey)
                            },
                        ) {
                            // The dot uses the target status's text color, matching that column's
                            // header dot.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(Modifier.size(8.dp).background(targetStyle.text, CircleShape))
                                Spacer(Modifier.width(8.dp))
                                Text(
                                    LeadStatus.statusLabels[statusKey] ?: statusKey,
                                    color = ThemeTokens.textPrimary,
                                    style = MaterialTheme.typography.body2,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
