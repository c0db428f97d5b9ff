/*
 * Sets up the signed-in screen: one repository of each kind is remembered per client, and every
 * piece of screen data is a state created here and shared by reference. reload fills all of these
 * states through loadCrmData. The first load runs after the status and origin sync, and the
 * new-client and import flows call reload again. CrmHeader and CrmScreenContent receive the same
 * flag states, so a flag set in either one opens the matching dialog at the bottom of this
 * function.
 */
@file:JvmName("CrmScreenFile")

package crm.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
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
import kotlinx.coroutines.launch

/**
 * The signed-in main screen: creates the repositories and the screen's states, loads the data once
 * and hands everything to the header [CrmHeader] and [CrmScreenContent]. The dialogs of the openers' flags live here: the new
 * client form, the CSV import and the free plan's upgrade dialog.
 */
@Composable
fun CrmScreen(client: SupabaseClient, onSignOut: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Empty when no user is signed in; the first-load effect is keyed on this id.
    val userId = remember(client) { client.auth.currentUserOrNull()?.id ?: "" }
    // Keyed on client, so a new client gets new repositories, while the states below, which have
    // no key, keep their values.
    val leadRepository = remember(client) { LeadRepository(client) }
    val planRepository = remember(client) { PlanRepository(client) }
    val propertyRepository = remember(client) { PropertyRepository(client) }
    val teamRepository = remember(client) { TeamRepository(client) }
    val historyRepository = remember(client) { InteractionHistoryRepository(client) }
    val salesRepository = remember(client) { SalesRepository(client) }
    val negotiationRepository = remember(client) { NegotiationRepository(client) }

    val showFilters = remember { mutableStateOf(false) }
    val showAccount = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    val showTeam = remember { mutableStateOf(false) }
    // FREE is the plan value before any load.
    val plan = remember { mutableStateOf("FREE") }
    val team = remember { mutableStateOf<Team?>(null) }
    val leads = remember { mutableStateOf<List<Lead>>(emptyList()) }
    val showUpgrade = remember { mutableStateOf(false) }
    val showImport = remember { mutableStateOf(false) }
    val selectedTab = remember { mutableStateOf(0) }
    val error = remember { mutableStateOf("") }
    val selectedLead = remember { mutableStateOf<Lead?>(null) }
    val reminderLeads = remember { mutableStateOf<List<Lead>>(emptyList()) }
    val dueLeads = remember { mutableStateOf<List<Lead>>(emptyList()) }
    val properties = remember { mutableStateOf<List<Property>>(emptyList()) }
    val teamMembers = remember { mutableStateOf<List<TeamMember>>(emptyList()) }
    val history = remember { mutableStateOf<List<InteractionHistory>>(emptyList()) }
    val sales = remember { mutableStateOf<List<Sale>>(emptyList()) }
    val negotiations = remember { mutableStateOf<List<Negotiation>>(emptyList()) }
    val refreshing = remember { mutableStateOf(false) }
    val showNewLead = remember { mutableStateOf(false) }
    val contactForm = remember { ContactForm() }
    // Leads of other team members show their owner's name.
    val ownerNames = teamMembers.value.associate { it.userId to it.displayName }

    // Passes the same state holders on every call, so each reload writes into the states the UI
    // already reads.
    val reload: suspend () -> Unit = {
        loadCrmData(
            error, leadRepository, planRepository, propertyRepository, teamRepository, selectedLead, historyRepository,
            salesRepository, negotiationRepository, leads, userId, reminderLeads, dueLeads, plan, properties, team,
            teamMembers, history, sales, negotiations,
        )
    }
    LaunchedEffect(userId) {
        // The custom statuses and origins are kept on the server; they are read before the first load.
        runCatching { LeadStatus.syncStatuses(client) }
        runCatching { SourceOptions.syncOptions(client) }
        reload()
    }
    // The daily e-mail reminder goes out once the own leads with reminders are loaded.
    LaunchedEffect(reminderLeads.value) { LeadsRefreshEffect(reminderLeads)(this) }

    Column(Modifier.fillMaxSize()) {
        CrmHeader(
            showFilters, showAccount, showMenu, showTeam, scope, onSignOut, plan, team, leads, userId, showUpgrade, showImport,
        )()
        // weight(1f) gives the content the height left under the header; the box scope is passed
        // in so the content can size itself by the constraints.
        BoxWithConstraints(Modifier.weight(1f)) {
            CrmScreenContent(
                showFilters, showAccount, showMenu, showTeam, scope, onSignOut, plan, team, leads, userId, showUpgrade,
                showImport, selectedTab, leadRepository, planRepository, propertyRepository, teamRepository, historyRepository,
                salesRepository, negotiationRepository, error, selectedLead, reminderLeads, dueLeads, properties, teamMembers,
                history, sales, negotiations, refreshing, client, contactForm, ownerNames, showNewLead,
            )(this)
        }
    }

    if (showNewLead.value) {
        // The save lambda runs createLead and then reload, so the reload starts only after
        // createLead returns.
        NovoLeadDialog({ showNewLead.value = false }) { name, phone, status, source, date, info, notes ->
            createLead(leadRepository, historyRepository, name, phone, status, source, date, info, notes)
            reload()
        }
    }
    if (showImport.value) {
        // The import gets the current plan and the count of leads owned by this user, not the
        // team's leads. On finish, the flag is cleared before the reload is launched.
        CsvImportFileDialog(
            leadRepository, plan.value, leads.value.count { it.userId == userId },
            onDone = { showImport.value = false; scope.launch { reload() } },
            onDismiss = { showImport.value = false },
        )
    }
    if (showUpgrade.value) PlanoUpgradeDialog(userId) { showUpgrade.value = false }
}
