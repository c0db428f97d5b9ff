/*
 * Hosts the main CRM screen inside a BoxWithConstraints scope. It chooses the compact or wide
 * layout from the available width and fills the whole area with a background Surface. Inside that
 * surface it builds CrmScreenLayout and runs it immediately. The class holds the screen's shared
 * state and its collaborators and hands every one of them on unchanged. That state covers
 * visibility flags, lead, property, sale and negotiation lists, selection, tab and error text. The
 * collaborators are the repositories, the Supabase client, the contact form, the owner names and
 * the sign-out callback.
 */
package crm.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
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
import kotlinx.coroutines.CoroutineScope

/**
 * Every MutableState here belongs to the caller, not this class. Writes made through them by the
 * layout reach the caller directly and recompose any composable that reads them.
 */
internal class CrmScreenContent(
    private val showFilters: MutableState<Boolean>,
    private val showAccount: MutableState<Boolean>,
    private val showMenu: MutableState<Boolean>,
    private val showTeam: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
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
    private val negotiationRepository: TeamRepository,
    private val interactionHistoryRepository: InteractionHistoryRepository,
    private val saleRepository: SalesRepository,
    private val teamMemberRepository: NegotiationRepository,
    private val errorMessage: MutableState<String>,
    private val selectedLead: MutableState<Lead?>,
    private val pendingLeads: MutableState<List<Lead>>,
    private val closedLeads: MutableState<List<Lead>>,
    private val properties: MutableState<List<Property>>,
    private val teamMembers: MutableState<List<TeamMember>>,
    private val interactionHistory: MutableState<List<InteractionHistory>>,
    private val sales: MutableState<List<Sale>>,
    private val negotiations: MutableState<List<Negotiation>>,
    private val refreshing: MutableState<Boolean>,
    private val supabaseClient: SupabaseClient,
    private val contactForm: ContactForm,
    private val ownerNames: Map<String, String>,
    private val showNewLead: MutableState<Boolean>
) {
    // The scope is used only for its maxWidth. For example, 599dp gives compact = true, while
    // exactly 600dp gives false because the comparison is strict.
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Narrow screens (below 600dp) use the compact layout
        val compact = scope.maxWidth < 600.dp
        Surface(modifier = Modifier.fillMaxSize(), color = ThemeTokens.background) {
            // Arguments are passed by position, so their order must match CrmScreenLayout's
            // parameters. Eight of them share the type MutableState<Boolean> (showFilters,
            // showAccount, showMenu, showTeam, showUpgrade, showImport, refreshing and
            // showNewLead), so swapping two of them would still compile. The layout object is
            // rebuilt on each composition and invoked at once by the trailing ().
            CrmScreenLayout(
                compact,
                showFilters,
                showAccount,
                showMenu,
                showTeam,
                coroutineScope,
                onSignOut,
                plan,
                team,
                leads,
                userId,
                showUpgrade,
                showImport,
                selectedTab,
                leadRepository,
                planRepository,
                propertyRepository,
                negotiationRepository,
                interactionHistoryRepository,
                saleRepository,
                teamMemberRepository,
                errorMessage,
                selectedLead,
                pendingLeads,
                closedLeads,
                properties,
                teamMembers,
                interactionHistory,
                sales,
                negotiations,
                refreshing,
                supabaseClient,
                contactForm,
                ownerNames,
                showNewLead
            )()
        }
    }
}
