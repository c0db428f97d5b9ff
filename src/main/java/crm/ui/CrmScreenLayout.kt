/*
 * Builds the main CRM screen in Jetpack Compose: a top bar of icon buttons, a tab row on wide
 * layouts, an error banner, a content area and, on compact layouts, pull to refresh, a floating
 * add button and a bottom navigation bar. Nearly all state lives in MutableState objects passed in
 * through the constructor, so a click here only writes flags such as showMenu or selectedTab and
 * Compose redraws renderContent with the matching panel. Four overlay flags are checked before the
 * tab index decides what the content area shows. Data changes go through the repositories in
 * coroutines on the given scope, and most of them end with reloadAll, which hands every list to
 * loadCrmData.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.ContactForm
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Negotiation
import crm.model.Property
import crm.model.Sale
import crm.model.Team
import crm.model.TeamMember
import crm.repository.InteractionHistoryRepository
import crm.repository.LeadRepository
import crm.repository.NegotiationRepository
import crm.repository.TeamRepository
import crm.repository.PlanRepository
import crm.repository.PropertyRepository
import crm.repository.SalesRepository
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Keeps no state of its own: every field is a caller-owned MutableState, repository or client, so
 * this layout and the helpers it passes them to, such as LeadStatusUpdate or loadCrmData, read and
 * write the same objects. compact switches between the tab-row layout and the bottom-bar layout
 * with pull to refresh. userId is compared with Lead.userId to tell the user's own leads from
 * other users' leads, and ownerNames maps a lead's userId to the name shown for that owner.
 */
class CrmScreenLayout(
    private val compact: Boolean,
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
    private val showImport: MutableState<Boolean>,
    private val selectedTab: MutableState<Int>,
    private val leadRepository: LeadRepository,
    private val planRepository: PlanRepository,
    private val propertyRepository: PropertyRepository,
    private val teamRepository: TeamRepository,
    private val historyRepository: InteractionHistoryRepository,
    private val saleRepository: SalesRepository,
    private val negotiationRepository: NegotiationRepository,
    private val errorMessage: MutableState<String>,
    private val selectedLead: MutableState<Lead?>,
    private val reminderLeads: MutableState<List<Lead>>,
    private val dueLeads: MutableState<List<Lead>>,
    private val properties: MutableState<List<Property>>,
    private val teamMembers: MutableState<List<TeamMember>>,
    private val interactionHistory: MutableState<List<InteractionHistory>>,
    private val sales: MutableState<List<Sale>>,
    private val negotiations: MutableState<List<Negotiation>>,
    private val refreshing: MutableState<Boolean>,
    private val supabase: SupabaseClient,
    private val contactForm: ContactForm,
    private val ownerNames: Map<String, String>,
    private val showNewLead: MutableState<Boolean>,
) {
    // Lets callers draw the screen by calling the object itself inside a composable; it only
    // forwards to renderContent.
    @Composable
    operator fun invoke() = renderContent()

    // The opt-in is needed because the pull-refresh APIs used below are experimental in Material.
    // Every MutableState read here during composition makes this function run again when that
    // state changes.
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderContent() {
        // statusBarsPadding keeps the top bar below the system status bar; the bottom bar gets
        // navigationBarsPadding separately.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // Zero elevation keeps the top bar flat against the content below it.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = ThemeTokens.surface,
                elevation = 0.dp
            ) {
                // Arrangement.End pushes all three buttons to the right edge of the bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The add button goes through openLeadDraft with plan, team and leads, so the
                    // choice between the new-lead form and the upgrade prompt is made there, not
                    // here. The test tag lets UI tests find this button.
                    IconButton(onClick = { openLeadDraft(plan, team, leads, userId, showUpgrade, showNewLead) }, Modifier.testTag("newLeadButton")) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                    // Toggles the filter panel and clears the other three overlay flags, so after
                    // this click at most the filter flag is set. For example, with the menu open,
                    // tapping Search sets showFilters to true and showMenu to false.
                    IconButton(onClick = {
                        showFilters.value = !showFilters.value
                        showAccount.value = false
                        showMenu.value = false
                        showTeam.value = false
                    }) {
                        Icon(Icons.Default.Search, contentDescription = null)
                    }
                    // Same pattern as the Search button, for the Mais menu: flip its flag and
                    // clear the other overlays.
                    IconButton(onClick = {
                        showMenu.value = !showMenu.value
                        showAccount.value = false
                        showFilters.value = false
                        showTeam.value = false
                    }) {
                        Icon(Icons.Default.Menu, contentDescription = null)
                    }
                }
            }
            // Own appointments that are already due
            val nowEpoch = Clock.System.now().toEpochMilliseconds()
            // Recomputed on every recomposition from the current clock. An appointment is counted
            // as soon as its next-contact time is at or before now; for example, one due at 9:00
            // is counted at 9:05 but not at 8:55. Leads of other users are skipped. The tab row
            // and the bottom bar both receive this count.
            val dueTodayCount = leads.value.count {
                it.userId == userId && it.status == "APPOINTMENT" && it.nextContactDueMillis <= nowEpoch
            }
            // Wide layouts show the tabs at the top; compact layouts use the bottom navigation
            // further down instead.
            if (!compact) {
                // coerceAtMost caps the highlighted index at 5, the largest index the content
                // switch below handles.
                TabRow(
                    selectedTabIndex = selectedTab.value.coerceAtMost(5),
                    backgroundColor = ThemeTokens.surface,
                    contentColor = ThemeTokens.accent,
                    divider = {}
                ) {
                    // TabRowContent gets the same overlay flags the top bar writes, plus the due
                    // count computed above.
                    TabRowContent(selectedTab, showFilters, showAccount, showMenu, showTeam, dueTodayCount)
                }
            }
            // weight(1f) gives this column all the height left between the top bars and the bottom
            // bar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Compact error message with a retry action
                errorMessage.value.takeIf { it.isNotEmpty() }?.let { msg ->
                    val empty = leads.value.isEmpty()
                    // Red when no leads are loaded at all and orange when older leads are still on
                    // screen. The subtitle below is chosen by the same check.
                    val tint = if (empty) Color(0xFFF87171) else Color(0xFFFB923C)
                    // The banner exists only while errorMessage is non-empty; the tint at 12%
                    // alpha forms its background.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(tint.copy(alpha = 0.12f))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon uses the same tint as the text, so the whole banner has the red
                        // or orange look chosen above.
                        Icon(
                            Icons.Default.Warning,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = tint
                        )
                        // Chooses the second line with the same empty check as the tint, so the
                        // advice matches whether any cached leads are still visible.
                        val sub = if (empty)
                            "Verifique sua rede e tente novamente."
                        else
                            "Mostrando dados da última sincronização."
                        // weight(1f) lets the two texts take the width left after the icon and the
                        // retry button, which keeps the button at the right end.
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(
                                msg,
                                color = tint,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.body2
                            )
                            Text(
                                sub,
                                color = tint.copy(alpha = 0.8f),
                                style = MaterialTheme.typography.body2
                            )
                        }
                        // Retry runs the same full reload as pull to refresh, but without setting
                        // refreshing, so no spinner appears.
                        TextButton(
                            onClick = {
                                scope.launch {
                                    // The banner is cleared before reloadAll runs. If the reload
                                    // fails, the banner comes back only if loadCrmData writes a
                                    // new message to errorMessage.
                                    errorMessage.value = ""
                                    reloadAll()
                                }
                            },
                            colors = ButtonDefaults.textButtonColors(contentColor = tint)
                        ) {
                            Icon(Icons.Default.Refresh, contentDescription = null)
                        }
                    }
                }

                // Remembered across recompositions and created on both layouts, but attached to
                // the Box and drawn only when compact. refreshing is set before the reload and
                // reset in finally, so the spinner stops even when reloadAll throws.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = refreshing.value,
                    onRefresh = {
                        scope.launch {
                            refreshing.value = true
                            try {
                                reloadAll()
                            } finally {
                                refreshing.value = false
                            }
                        }
                    }
                )
                // The pullRefresh modifier is added only on compact layouts, so on wide layouts a
                // pull gesture does nothing.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .then(if (compact) Modifier.pullRefresh(pullRefreshState) else Modifier)
                ) {
                    // Main content, overlay panels take precedence over tabs
                    when {
                        // The branches are checked in order, menu, team, filters, account, then
                        // tabs; if two flags were set at once, the earlier one wins.
                        showMenu.value -> {
                            // The callbacks are positional; each menu entry that opens something
                            // closes the menu through the helpers below, and sign-out is passed
                            // straight through.
                            MaisPanel(
                                { openTodayTab(selectedTab, showMenu) },
                                { openFinanceTab(selectedTab, showMenu) },
                                { openTeamPanel(showTeam, showMenu) },
                                { openAccount(showAccount, showMenu) },
                                {
                                    // This entry passes showImport where the add buttons pass
                                    // showNewLead. openLeadForm does not receive showMenu, so this
                                    // lambda closes the menu itself.
                                    openLeadForm(plan, team, leads, userId, showUpgrade, showImport)
                                    showMenu.value = false
                                },
                                { launchExport(scope, leads, userId) },
                                onSignOut
                            )
                        }
                        // EquipePanel gets current values rather than the states, so it cannot
                        // replace these lists itself; its refresh callback launches reloadAll on
                        // the layout's scope.
                        showTeam.value -> {
                            EquipePanel(
                                teamRepository,
                                saleRepository,
                                team.value,
                                teamMembers.value,
                                leads.value,
                                userId,
                                plan.value,
                                { scope.launch { reloadAll() } }
                            )
                        }
                        showFilters.value -> {
                            // Picking a lead here selects it, switches to tab 0, where LeadsTab
                            // shows the selected lead, closes the panel, and then loads its
                            // details. This is the same loading as launchLeadAction, written out
                            // inline.
                            FilterPanel(
                                leads.value,
                                properties.value,
                                { lead ->
                                    selectedLead.value = lead
                                    selectedTab.value = 0
                                    showFilters.value = false
                                    scope.launch {
                                        loadLeadHistory(lead)
                                        // Loaded after the history and sales in the same
                                        // coroutine, so negotiations appear last.
                                        negotiations.value = negotiationRepository.findByLeadId(lead.id)
                                    }
                                },
                                { property -> selectProperty(selectedTab, showFilters, property) },
                                { closeFilterPanel(showFilters) }
                            )
                        }
                        showAccount.value -> {
                            // currentUserOrNull gives null when no session exists, and then a dash
                            // is shown instead of an email.
                            val current = supabase.auth.currentUserOrNull()?.email ?: "—"
                            AccountScreen(current, supabase, onSignOut, onSignOut)
                        }
                        else -> {
                            when (selectedTab.value) {
                                0 -> {
                                    // Shows the owner's name when the selected lead belongs to someone else
                                    val ownerName = selectedLead.value
                                        ?.takeIf { it.userId != userId }
                                        ?.let { lead ->
                                            ownerNames[lead.userId]?.takeIf { it.isNotBlank() } ?: "outro corretor"
                                        }
                                    // ownerName is null when nothing is selected or the lead is
                                    // the user's own. For another user's lead it is that user's
                                    // ownerNames entry, or the fixed fallback label when the entry
                                    // is missing or blank. Several callbacks build a helper object
                                    // with the whole state set and invoke it at once, so each
                                    // action can reload everything itself.
                                    LeadsTab(
                                        reminderLeads.value,
                                        leads.value,
                                        contactForm,
                                        ownerNames,
                                        userId,
                                        ownerName,
                                        selectedLead.value,
                                        interactionHistory.value,
                                        sales.value,
                                        { lead -> launchLeadAction(scope, lead) },
                                        { clearSelectedLead(selectedLead, interactionHistory, sales, negotiations) },
                                        { openLeadDraft(plan, team, leads, userId, showUpgrade, showNewLead) },
                                        { lead ->
                                            LeadStatusUpdate(
                                                leadRepository, selectedLead, supabase, historyRepository, errorMessage, planRepository, propertyRepository,
                                                teamRepository, saleRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads, plan,
                                                properties, team, teamMembers, interactionHistory, sales, negotiations,
                                            )(lead)
                                        },
                                        { note ->
                                            AttendanceStart(
                                                supabase, historyRepository, leadRepository, selectedLead, errorMessage, planRepository, propertyRepository,
                                                teamRepository, saleRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads, plan,
                                                properties, team, teamMembers, interactionHistory, sales, negotiations,
                                            )(note)
                                        },
                                        { lead, status ->
                                            updateStatusHistory(supabase, historyRepository, lead, status)
                                            // The history entry is written first, then the status
                                            // change, then every list is reloaded so the new
                                            // status shows everywhere.
                                            leadRepository.updateLeadStatus(lead.id, status)
                                            reloadAll()
                                        },
                                        { history ->
                                            scope.launch {
                                                // deleteHistoryAndReload receives the full state
                                                // set, so the reload after the delete happens inside
                                                // it.
                                                deleteHistoryAndReload(
                                                    history, historyRepository, leadRepository, selectedLead, errorMessage, planRepository, propertyRepository,
                                                    teamRepository, saleRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads, plan,
                                                    properties, team, teamMembers, interactionHistory, sales, negotiations,
                                                )
                                            }
                                        },
                                        { id ->
                                            scope.launch {
                                                leadRepository.deleteLead(id)
                                                // The selection and its detail lists are reset
                                                // before reloadAll, so the deleted lead's details
                                                // disappear at once instead of after the reload.
                                                selectedLead.value = null
                                                interactionHistory.value = emptyList()
                                                sales.value = emptyList()
                                                reloadAll()
                                            }
                                        },
                                        { lead, value, date ->
                                            addSaleAndReload(
                                                lead, value, date, saleRepository, selectedLead, errorMessage, leadRepository, planRepository,
                                                propertyRepository, teamRepository, historyRepository, negotiationRepository, leads, userId, reminderLeads,
                                                dueLeads, plan, properties, team, teamMembers, interactionHistory, sales, negotiations,
                                            )
                                        },
                                        { id ->
                                            scope.launch {
                                                // Deleting a sale triggers a full reload through
                                                // loadCrmData, which also receives the sales state.
                                                saleRepository.deleteSale(id)
                                                reloadAll()
                                            }
                                        },
                                        { lead, entry ->
                                            CompleteAppointmentCoroutine(
                                                historyRepository, leadRepository, selectedLead, errorMessage, planRepository, propertyRepository,
                                                teamRepository, saleRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads,
                                                plan, properties, team, teamMembers, interactionHistory, sales, negotiations,
                                            )(lead, entry)
                                        },
                                        negotiations.value,
                                        properties.value,
                                        { lead, title, value, status ->
                                            selectedLead.value?.let { negotiationRepository.createNegotiation(lead, it.id, title, value, status) }
                                            // The negotiation is created for the selected lead's
                                            // id, and the list is then fetched again for that
                                            // lead. Both steps are skipped when no lead is
                                            // selected.
                                            selectedLead.value?.let { negotiations.value = negotiationRepository.findByLeadId(it.id) }
                                        },
                                        { id ->
                                            scope.launch {
                                                negotiationRepository.deleteNegotiation(id)
                                                // After a delete only the negotiations of the
                                                // selected lead are fetched again; the other lists
                                                // are not reloaded.
                                                selectedLead.value?.let { negotiations.value = negotiationRepository.findByLeadId(it.id) }
                                            }
                                        },
                                        { lead ->
                                            hotLeadMarker(
                                                lead, errorMessage, leadRepository, planRepository, propertyRepository, teamRepository, selectedLead,
                                                historyRepository, saleRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads, plan,
                                                properties, team, teamMembers, interactionHistory, sales, negotiations,
                                            )
                                        },
                                        { snooze ->
                                            NoAnswerAttemptLambda(
                                                supabase, historyRepository, leadRepository, selectedLead, errorMessage, planRepository, propertyRepository,
                                                teamRepository, saleRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads, plan,
                                                properties, team, teamMembers, interactionHistory, sales, negotiations,
                                            ).invoke(snooze)
                                        },
                                        { title, date ->
                                            AppointmentSchedule(
                                                supabase, historyRepository, leadRepository, selectedLead, errorMessage, planRepository, propertyRepository,
                                                teamRepository, saleRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads, plan,
                                                properties, team, teamMembers, interactionHistory, sales, negotiations,
                                            )(title, date)
                                        },
                                    )
                                }
                                1 -> {
                                    // Tapping a card opens the lead on tab 0; moving it to another
                                    // status writes the status and then reloads every list.
                                    KanbanBoard(
                                        leads.value,
                                        { lead -> openLeadFromTab(lead) },
                                        { lead, status ->
                                            leadRepository.updateLeadStatus(lead.id, status)
                                            reloadAll()
                                        }
                                    )
                                }
                                2 -> {
                                    // Tabs 2, 3 and 5 get only the current user's leads, while
                                    // tabs 1 and 4 get every loaded lead.
                                    val ownLeads = leads.value.filter { it.userId == userId }
                                    ContactsTab(
                                        ownLeads,
                                        { lead -> openLeadFromTab(lead) },
                                        { lead, note ->
                                            followUpScheduler(
                                                lead, note, errorMessage, historyRepository, planRepository, propertyRepository, teamRepository,
                                                selectedLead, saleRepository, negotiationRepository, leads, leadRepository, userId, reminderLeads,
                                                dueLeads, plan, properties, team, teamMembers, interactionHistory, sales, negotiations,
                                            )
                                        },
                                        { lead ->
                                            leadRepository.updateLead(lead)
                                            // Edits from the contacts tab are saved first, then
                                            // every list is reloaded.
                                            reloadAll()
                                        }
                                    )
                                }
                                3 -> {
                                    val ownLeads = leads.value.filter { it.userId == userId }
                                    // TodayTab receives the history repository directly, so it can
                                    // query history on its own.
                                    TodayTab(
                                        ownLeads,
                                        historyRepository,
                                        { lead -> openLeadFromTab(lead) }
                                    )
                                }
                                4 -> {
                                    // PropertiesTab gets the Supabase client and the unfiltered
                                    // leads along with the loaded properties.
                                    PropertiesTab(supabase, leads.value, properties.value)
                                }
                                5 -> {
                                    val ownLeads = leads.value.filter { it.userId == userId }
                                    // FinancialPanel receives the repositories as well as the own
                                    // leads, so it can load its figures itself.
                                    FinancialPanel(leadRepository, saleRepository, ownLeads, userId)
                                }
                            }
                        }
                    }

                    // The floating add button appears only on the compact list view: tab 0, no
                    // lead selected and no overlay open. For example, opening a lead or the menu
                    // hides it.
                    if (compact && selectedTab.value == 0 && selectedLead.value == null && !showAccount.value &&
                        !showFilters.value && !showMenu.value && !showTeam.value
                    ) {
                        FloatingActionButton(
                            onClick = { openLeadDraft(plan, team, leads, userId, showUpgrade, showNewLead) },
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(20.dp),
                            backgroundColor = ThemeTokens.accent,
                            contentColor = Color.White
                        ) {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                    }
                    if (compact) {
                        // Declared after the content, so the indicator is drawn on top of it at
                        // the top centre of the box.
                        PullRefreshIndicator(
                            refreshing = refreshing.value,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            backgroundColor = ThemeTokens.surface,
                            contentColor = ThemeTokens.accent
                        )
                    }
                }
            }
            // Compact layouts show the divider and bottom navigation instead of the top tab row.
            if (compact) {
                Column {
                    Divider(color = ThemeTokens.divider)
                    BottomNavigation(
                        modifier = Modifier.navigationBarsPadding(),
                        backgroundColor = ThemeTokens.surface,
                        elevation = 0.dp
                    ) {
                        // NavBarContent gets the same overlay flags, tab state and due count as
                        // the tab row; with() runs Content in its scope.
                        with(NavBarContent(dueTodayCount, showMenu, showTeam, showAccount, selectedTab, showFilters)) { Content() }
                    }
                }
            }
        }
    }

    // Switches to tab 3 and closes the Mais menu
    private fun openTodayTab(
        selectedTab: MutableState<Int>,
        showMenu: MutableState<Boolean>,
    ) {
        // Tab 3 holds TodayTab in the content switch.
        selectedTab.value = 3
        showMenu.value = false
    }

    // Switches to tab 5 and closes the Mais menu
    private fun openFinanceTab(
        selectedTab: MutableState<Int>,
        showMenu: MutableState<Boolean>,
    ) {
        // Tab 5 holds FinancialPanel in the content switch.
        selectedTab.value = 5
        showMenu.value = false
    }

    // Opens the team panel and closes the Mais menu
    private fun openTeamPanel(
        showTeam: MutableState<Boolean>,
        showMenu: MutableState<Boolean>,
    ) {
        // showMenu is checked before showTeam in the content switch, so the menu must be closed
        // for the team panel to appear.
        showTeam.value = true
        showMenu.value = false
    }

    // Opens the account screen and closes the Mais menu
    private fun openAccount(
        showAccount: MutableState<Boolean>,
        showMenu: MutableState<Boolean>,
    ) {
        // The account screen is the last overlay checked, so clearing showMenu is needed for it to
        // appear.
        showAccount.value = true
        showMenu.value = false
    }

    // Runs the lead export off the UI thread
    private fun launchExport(scope: CoroutineScope, leads: MutableState<List<Lead>>, userId: String) {
        // Runs on the IO dispatcher. exportUserLeads gets a snapshot of the list taken when the
        // coroutine starts, so later changes to `leads` are not seen by this export.
        scope.launch(Dispatchers.IO) {
            OwnLeadsExport(leads, userId).exportUserLeads()
        }
    }

    // Selects a lead and loads its history, sales and negotiations
    private fun launchLeadAction(scope: CoroutineScope, lead: Lead) {
        // The selection is set at once, so the detail view opens before any data arrives. History
        // and sales, then negotiations, fill in as each call returns.
        selectedLead.value = lead
        scope.launch {
            loadLeadHistory(lead)
            negotiations.value = negotiationRepository.findByLeadId(lead.id)
        }
    }

    // Selects a lead from another tab and goes back to tab 0; launchLeadAction loads its details
    private fun openLeadFromTab(lead: Lead) {
        // The tab switches right away, before the launched loads finish.
        launchLeadAction(scope, lead)
        selectedTab.value = 0
    }

    // Closes the filter panel
    private fun closeFilterPanel(showFilters: MutableState<Boolean>) {
        // Once the flag is false, the content switch falls through to the next overlay or to the
        // current tab.
        showFilters.value = false
    }

    // Property picked in the filter panel: go to tab 4
    private fun selectProperty(selectedTab: MutableState<Int>, showFilters: MutableState<Boolean>, p: Property) {
        // Tab 4 holds PropertiesTab in the content switch.
        selectedTab.value = 4
        showFilters.value = false
    }

    // Clears the selected lead and its details
    private fun clearSelectedLead(
        selectedLead: MutableState<Lead?>,
        interactionHistory: MutableState<List<InteractionHistory>>,
        sales: MutableState<List<Sale>>,
        negotiations: MutableState<List<Negotiation>>,
    ) {
        // Negotiations are cleared along with history and sales, so no detail list keeps data from
        // the previous lead.
        selectedLead.value = null
        interactionHistory.value = emptyList()
        sales.value = emptyList()
        negotiations.value = emptyList()
    }

    // Runs the two queries one after another, so interactionHistory is updated before sales is
    // requested. The callers load negotiations after this returns.
    private suspend fun loadLeadHistory(lead: Lead) {
        interactionHistory.value = historyRepository.getHistoryByLeadId(lead.id)
        sales.value = saleRepository.listByLeadId(lead.id)
    }

    // Reloads every list shown on the screen
    private suspend fun reloadAll() {
        // Every state object is handed over, so loadCrmData can write fresh lists and any error
        // text into errorMessage. The retry banner depends on that message.
        loadCrmData(
            errorMessage, leadRepository, planRepository, propertyRepository, teamRepository, selectedLead,
            historyRepository, saleRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads,
            plan, properties, team, teamMembers, interactionHistory, sales, negotiations
        )
    }
}
