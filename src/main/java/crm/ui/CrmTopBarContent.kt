/*
 * Draws the app's top bar from MutableState flags and callbacks owned by its caller, picking a
 * compact phone row or a centred wide header by the width of the enclosing BoxWithConstraints. The
 * buttons never show panels themselves. They only flip the shared search, account, menu and team
 * flags, and whatever reads those flags decides what appears. Export is handed to a coroutine on
 * the IO dispatcher, import goes through openLeadForm, and sign-out calls the given callback
 * directly.
 */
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
 * Holds no state of its own. Every flag is a MutableState passed in by the caller, so writes made
 * here are seen by any composable reading the same objects. userId is a plain val String captured
 * at construction, so a changed id needs a new instance.
 */
class CrmTopBarContent(
    private val showFilters: MutableState<Boolean>,
    private val showAccount: MutableState<Boolean>,
    private val showMenu: MutableState<Boolean>,
    private val showTeam: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onSignOut: () -> Unit,
    private val plan: MutableState<String>,
    private val team: MutableState<Team?>,
    private val leads: MutableState<List<Lead>>,
    private val userId: String,
    private val showUpgrade: MutableState<Boolean>,
    private val showImport: MutableState<Boolean>
) {
    /**
     * Declared as an operator, so the caller writes content(this) inside its BoxWithConstraints.
     * The test reads scopeBox.maxWidth, the most the parent allows, not this bar's measured width.
     * Example: 599.dp gives the phone row, and 600.dp gives the wide header because the comparison
     * is strictly less than.
     */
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
                // The brand block puts the title above a row where two short lines frame the
                // subtitle, all in one accent colour. The phone sizes are 18 sp text and 14 dp
                // lines, against 22 sp and 22 dp in the wide header.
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

                // The weighted spacer takes all leftover width in the Row, which pushes the two
                // icon buttons to the right edge whatever the title's width.
                Spacer(modifier = Modifier.weight(1f))

                // On a phone, opening the search panel closes every other panel, the Mais menu
                // included, so at most one dropdown is open at a time.
                IconButton(
                    onClick = { toggleSearch(this@CrmTopBarContent.showFilters, this@CrmTopBarContent.showAccount, this@CrmTopBarContent.showMenu, this@CrmTopBarContent.showTeam) }
                ) {
                    // The label is built from the showFilters state object rather than its current
                    // Boolean and then invoked with (). It is rebuilt each time this lambda
                    // recomposes.
                    GlobalSearchLabel(this@CrmTopBarContent.showFilters)()
                }
                IconButton(
                    onClick = { toggleAccount(this@CrmTopBarContent.showAccount, this@CrmTopBarContent.showFilters, this@CrmTopBarContent.showMenu, this@CrmTopBarContent.showTeam) }
                ) {
                    ConfigurationsLabel(this@CrmTopBarContent.showAccount)()
                }
            }
        } else {
            // Заголовок для больших экранов
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // The title is aligned to the Box centre on its own, independent of the buttons
                // row, so it stays centred across the full width.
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

                // This row is aligned to CenterEnd of the same Box, so it is placed over the
                // title's area rather than laid out beside it.
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The plan, team, leads and both dialog flags reach openLeadForm as state
                    // holders rather than snapshots of their values. userId is passed as the
                    // String captured by this instance.
                    TextButton(
                        onClick = { openImport(this@CrmTopBarContent.plan, this@CrmTopBarContent.team, this@CrmTopBarContent.leads, this@CrmTopBarContent.userId, this@CrmTopBarContent.showUpgrade, this@CrmTopBarContent.showImport) },
                        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
                    ) {
                        ImportButtonLabel()
                    }
                    TextButton(
                        onClick = { exportLeads(this@CrmTopBarContent.scope, this@CrmTopBarContent.leads) },
                        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
                    ) {
                        // ExportButton receives the RowScope of the TextButton content lambda.
                        ExportButton(this)
                    }
                    // In the wide layout the Mais menu is left as it is, so it can stay open
                    // next to the search or account panel.
                    IconButton(
                        onClick = { toggleSearchKeepingMenu(this@CrmTopBarContent.showFilters, this@CrmTopBarContent.showAccount, this@CrmTopBarContent.showTeam) }
                    ) {
                        SecondaryGlobalSearchLabel(this@CrmTopBarContent.showFilters)()
                    }
                    IconButton(
                        onClick = { toggleAccountKeepingMenu(this@CrmTopBarContent.showAccount, this@CrmTopBarContent.showFilters, this@CrmTopBarContent.showTeam) }
                    ) {
                        SecondaryConfigurationsLabel(this@CrmTopBarContent.showAccount)()
                    }
                    // onSignOut is used as the click handler unchanged, and no panel flag is reset
                    // here before it runs.
                    TextButton(
                        onClick = onSignOut,
                        colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
                    ) {
                        SairButton()
                    }
                }
            }
        }
    }

    /**
     * Flips the search panel and forces account, menu and team to false. Calling it twice returns
     * search to its starting value while the others stay closed.
     */
    private fun toggleSearch(
        showFilters: MutableState<Boolean>,
        showAccount: MutableState<Boolean>,
        showMenu: MutableState<Boolean>,
        showTeam: MutableState<Boolean>
    ) {
        // Only this flag is negated. The three below are set to false unconditionally, so after
        // the call at most one of the four flags, this one, can be true.
        showFilters.value = !showFilters.value
        // Закрываем остальные меню
        showAccount.value = false
        showMenu.value = false
        showTeam.value = false
    }

    /**
     * Works like toggleSearch but for the account panel. It negates showAccount and clears
     * filters, menu and team, so on a phone opening one panel closes the other. Example: filters
     * true and account false; one tap leaves account true and filters false.
     */
    private fun toggleAccount(
        showAccount: MutableState<Boolean>,
        showFilters: MutableState<Boolean>,
        showMenu: MutableState<Boolean>,
        showTeam: MutableState<Boolean>
    ) {
        showAccount.value = !showAccount.value
        // Закрываем остальные меню
        showFilters.value = false
        showMenu.value = false
        showTeam.value = false
    }

    /**
     * Same as toggleSearch, but the menu state is never written. Adding a menu
     * parameter here would change the wide-screen behaviour.
     */
    private fun toggleSearchKeepingMenu(
        showFilters: MutableState<Boolean>,
        showAccount: MutableState<Boolean>,
        showTeam: MutableState<Boolean>
    ) {
        // showMenu is not even a parameter here. So in the wide layout the menu flag and this flag
        // can both end up true.
        showFilters.value = !showFilters.value
        // Меню фильтров не трогаем
        showAccount.value = false
        showTeam.value = false
    }

    /**
     * Counterpart of toggleSearchKeepingMenu for the account panel; the Mais menu keeps whatever
     * state it had.
     */
    private fun toggleAccountKeepingMenu(
        showAccount: MutableState<Boolean>,
        showFilters: MutableState<Boolean>,
        showTeam: MutableState<Boolean>
    ) {
        // Example: account false, filters true, menu true; one call yields account true, filters
        // false, team false, and menu still true.
        showAccount.value = !showAccount.value
        // Меню фильтров не трогаем
        showFilters.value = false
        showTeam.value = false
    }

    /**
     * The click handler returns at once and the launched Job is not kept. Nothing here waits for,
     * reports on or cancels the export, and it stops only if scope itself is cancelled.
     */
    private fun exportLeads(scope: CoroutineScope, leads: MutableState<List<Lead>>) {
        scope.launch(Dispatchers.IO) {
            // LeadsExportEffect is built from the leads state holder and then invoked with the
            // launched coroutine's own CoroutineScope.
            LeadsExportEffect(leads)(this)
        }
    }

    /**
     * Thin wrapper that forwards the plan, team, userId and both dialog flags unchanged to
     * openLeadForm. The click handler stays short, and this is the one place to adjust how
     * imports are opened.
     */
    private fun openImport(
        plan: MutableState<String>,
        team: MutableState<Team?>,
        leads: MutableState<List<Lead>>,
        userId: String,
        showUpgrade: MutableState<Boolean>,
        showImport: MutableState<Boolean>
    ) {
        openLeadForm(plan, team, leads, userId, showUpgrade, showImport)
    }
}
