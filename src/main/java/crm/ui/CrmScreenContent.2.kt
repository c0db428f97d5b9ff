package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.model.Lead
import crm.model.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Header bar of the CRM screen. Holds shared state holders instead of values, so every toggle
 * writes straight into state the caller also observes and recomposes on.
 */
class CrmTopBarContent(
    private val leadsExpanded: MutableState<Boolean>,
    private val teamExpanded: MutableState<Boolean>,
    private val filterExpanded: MutableState<Boolean>,
    private val sortExpanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val searchQuery: MutableState<String>,
    private val selectedTeam: MutableState<Team?>,
    private val leads: MutableState<List<Lead>>,
    private val title: String,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scopeBox: BoxWithConstraintsScope) {
        // Layout switches at a 600 dp width. Below it, only the two menu toggles are shown; Import,
        // Export and Sair are available only in the wide layout.
        if (scopeBox.maxWidth < 600.dp) {
            // Компактный заголовок для телефона
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The wordmark column spacing is 2 dp here and 3 dp in the wide header. Keep the
                // two branches in step when restyling.
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = "VIVANT",
                        color = ThemeTokens.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 4.sp
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Thin accent rules on both sides of the subtitle. Their width and height
                        // are 14 by 1 dp on phones and 22 by 1.5 dp on wide screens.
                        Box(
                            modifier = Modifier
                                .width(14.dp)
                                .height(1.dp)
                                .background(Color(0xFF06D6A0))
                        )
                        Text(
                            text = "F L O W",
                            color = Color(0xFF06D6A0),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 2.sp
                        )
                        Box(
                            modifier = Modifier
                                .width(14.dp)
                                .height(1.dp)
                                .background(Color(0xFF06D6A0))
                        )
                    }
                }

                // The weighted spacer takes all remaining width and pushes the toggle buttons to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))

                // On a phone, opening the leads menu closes every other menu, the filter menu
                // included, so at most one dropdown is open at a time.
                IconButton(
                    onClick = { toggleLeadsExpanded(this@CrmTopBarContent.leadsExpanded, this@CrmTopBarContent.teamExpanded, this@CrmTopBarContent.filterExpanded, this@CrmTopBarContent.sortExpanded) }
                ) {
                    GlobalSearchLabel(this@CrmTopBarContent.leadsExpanded)()
                }
                IconButton(
                    onClick = { toggleTeamExpanded(this@CrmTopBarContent.teamExpanded, this@CrmTopBarContent.leadsExpanded, this@CrmTopBarContent.filterExpanded, this@CrmTopBarContent.sortExpanded) }
                ) {
                    ConfigurationsLabel(this@CrmTopBarContent.teamExpanded)()
                }
            }
        } else {
            // Заголовок для больших экранов
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // Centred on its own in the Box, independent of the button row aligned to the end.
                // On narrow wide-layout widths the two can overlap.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "VIVANT",
                        color = ThemeTokens.textPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 6.sp
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .width(22.dp)
                                .height(1.5.dp)
                                .background(Color(0xFF06D6A0))
                        )
                        Text(
                            text = "F L O W",
                            color = Color(0xFF06D6A0),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 3.sp
                        )
                        Box(
                            modifier = Modifier
                                .width(22.dp)
                                .height(1.5.dp)
                                .background(Color(0xFF06D6A0))
                        )
                    }
                }

                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = { applyFilters(this@CrmTopBarContent.searchQuery, this@CrmTopBarContent.selectedTeam, this@CrmTopBarContent.leads, this@CrmTopBarContent.title, this@CrmTopBarContent.isLoading, this@CrmTopBarContent.isRefreshing) },
                        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
                    ) {
                        ImportButtonLabel()
                    }
                    TextButton(
                        onClick = { refreshLeads(this@CrmTopBarContent.scope, this@CrmTopBarContent.leads) },
                        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
                    ) {
                        ExportButton(this)
                    }
                    // In the wide layout the filter menu is left as it is, so it can stay open
                    // next to the leads or team menu.
                    IconButton(
                        onClick = { toggleLeadsKeepingFilter(this@CrmTopBarContent.leadsExpanded, this@CrmTopBarContent.teamExpanded, this@CrmTopBarContent.sortExpanded) }
                    ) {
                        SecondaryGlobalSearchLabel(this@CrmTopBarContent.leadsExpanded)()
                    }
                    IconButton(
                        onClick = { toggleTeamKeepingFilter(this@CrmTopBarContent.teamExpanded, this@CrmTopBarContent.leadsExpanded, this@CrmTopBarContent.sortExpanded) }
                    ) {
                        SecondaryConfigurationsLabel(this@CrmTopBarContent.teamExpanded)()
                    }
                    TextButton(
                        onClick = onDismiss,
                        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
                    ) {
                        SairButton()
                    }
                }
            }
        }
    }

    /**
     * Flips the leads menu and forces team, filter and sort to false. Calling it twice returns
     * leads to its starting value while the others stay closed.
     */
    private fun toggleLeadsExpanded(
        leads: MutableState<Boolean>,
        team: MutableState<Boolean>,
        filter: MutableState<Boolean>,
        sort: MutableState<Boolean>
    ) {
        // The flip is read from the current value, so a second tap closes the menu again rather
        // than reopening it.
        leads.value = !leads.value
        // Закрываем остальные меню
        team.value = false
        filter.value = false
        sort.value = false
    }

    private fun toggleTeamExpanded(
        team: MutableState<Boolean>,
        leads: MutableState<Boolean>,
        filter: MutableState<Boolean>,
        sort: MutableState<Boolean>
    ) {
        team.value = !team.value
        // Закрываем остальные меню
        leads.value = false
        filter.value = false
        sort.value = false
    }

    /**
     * Same as toggleLeadsExpanded, but the filter state is never written. Adding a filter
     * parameter here would change the wide-screen behaviour.
     */
    private fun toggleLeadsKeepingFilter(
        leads: MutableState<Boolean>,
        team: MutableState<Boolean>,
        sort: MutableState<Boolean>
    ) {
        leads.value = !leads.value
        // Меню фильтров не трогаем
        team.value = false
        sort.value = false
    }

    /**
     * Counterpart of toggleLeadsKeepingFilter for the team menu; the filter menu keeps whatever
     * state it had.
     */
    private fun toggleTeamKeepingFilter(
        team: MutableState<Boolean>,
        leads: MutableState<Boolean>,
        sort: MutableState<Boolean>
    ) {
        team.value = !team.value
        // Меню фильтров не трогаем
        leads.value = false
        sort.value = false
    }

    /**
     * Loading runs on the IO dispatcher inside the caller's scope, so it is cancelled together
     * with that scope. The leads state is written from that background coroutine.
     */
    private fun refreshLeads(scope: CoroutineScope, leads: MutableState<List<Lead>>) {
        // Each tap launches a new coroutine, and earlier ones are not cancelled. Rapid taps can
        // run several loads at once, and whichever finishes last sets the list.
        scope.launch(Dispatchers.IO) {
            LeadsExportEffect(leads)(this)
        }
    }

    /**
     * Thin wrapper that forwards the query, team, title and both loading flags unchanged to
     * applyLeadFilters. The click handler stays short, and this is the one place to adjust how
     * filters are applied.
     */
    private fun applyFilters(
        query: MutableState<String>,
        team: MutableState<Team?>,
        leads: MutableState<List<Lead>>,
        title: String,
        loading: MutableState<Boolean>,
        refreshing: MutableState<Boolean>
    ) {
        openLeadForm(query, team, leads, title, loading, refreshing)
    }
}
