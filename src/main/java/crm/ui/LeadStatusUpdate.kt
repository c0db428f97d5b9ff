/*
 * Saves a lead edited on screen and records a status change in the interaction history when there
 * is one. invoke compares the status of the lead held in leadState with the incoming item's status
 * and, only if they differ, calls updateStatusHistory. It then writes the item and reloads all
 * screen data through loadCrmData. updateStatusHistory turns status codes into labels, where
 * available, to build a readable note.
 */
package crm.ui

import androidx.compose.runtime.MutableState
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
import kotlinx.datetime.Clock

/**
 * Use case for saving an edited lead. The constructor bundles every repository and piece of screen
 * state that loadCrmData needs, so the screen can be refreshed after the write.
 */
internal class LeadStatusUpdate(
    private val leadRepository: LeadRepository,
    private val leadState: MutableState<Lead?>,
    private val supabase: SupabaseClient,
    private val interactionRepository: InteractionHistoryRepository,
    private val statusState: MutableState<String>,
    private val propertyRepository: PlanRepository,
    private val appointmentRepository: PropertyRepository,
    private val saleRepository: TeamRepository,
    private val negotiationRepository: SalesRepository,
    private val teamRepository: NegotiationRepository,
    private val leadsState: MutableState<List<Lead>>,
    private val status: String,
    private val pendingLeads: MutableState<List<Lead>>,
    private val filteredLeads: MutableState<List<Lead>>,
    private val statusUpdates: MutableState<String>,
    private val propertiesState: MutableState<List<Property>>,
    private val teamState: MutableState<Team?>,
    private val teamMembersState: MutableState<List<TeamMember>>,
    private val historyState: MutableState<List<InteractionHistory>>,
    private val salesState: MutableState<List<Sale>>,
    private val negotiationsState: MutableState<List<Negotiation>>
) {
    /**
     * item is the edited lead to save; the lead in leadState supplies the old status for the
     * comparison.
     */
    suspend operator fun invoke(item: Lead) {
        // A history row is written only when a lead is selected and its status is non-null and
        // differs from item.status. Old A and new B logs a row; old A and new A logs none. No
        // selection, or a null old status, logs none, yet the lead is still saved.
        if (currentLead(
                leadState,
            )?.status != null && currentLead(
                leadState,
            )?.status != item.status
        ) {
            // Runs before updateLead and the reload, so currentLead still yields the old status
            // for the note. The !! relies on the same non-null lead the condition just checked.
            updateStatusHistory(
                supabase = supabase,
                interactionRepository = interactionRepository,
                lead = currentLead(leadState)!!,
                newStatus = item.status,
            )
        }
        // Saved whether or not a history row was written; if the history insert threw, this line
        // is not reached.
        leadRepository.updateLead(item)
        // Refreshes every list and state after the save so the edited lead and any new STATUS row
        // appear.
        loadCrmData(
            statusState = statusState,
            leadRepository = leadRepository,
            propertyRepository = propertyRepository,
            appointmentRepository = appointmentRepository,
            saleRepository = saleRepository,
            leadState = leadState,
            interactionRepository = interactionRepository,
            negotiationRepository = negotiationRepository,
            teamRepository = teamRepository,
            leadsState = leadsState,
            status = status,
            pendingLeads = pendingLeads,
            filteredLeads = filteredLeads,
            statusUpdates = statusUpdates,
            propertiesState = propertiesState,
            teamState = teamState,
            teamMembersState = teamMembersState,
            historyState = historyState,
            salesState = salesState,
            negotiationsState = negotiationsState,
        )
    }
}

/** History entry for a status change made on [lead]: "Status: old → new", type "STATUS". */
internal suspend fun updateStatusHistory(
    supabase: SupabaseClient,
    interactionRepository: InteractionHistoryRepository,
    lead: Lead,
    newStatus: String,
) {
    // Each status code is looked up in this map, and a code without a label is shown as the raw
    // code.
    val labels = LeadStatus.statusLabels
    // Old code X with label L and new code Y without a label give the note "Status: L → Y". The
    // user id is empty when no session exists, and the timestamp is the moment of this call.
    interactionRepository.insertHistory(
        leadId = lead.id,
        userId = supabase.auth.currentUserOrNull()?.id.orEmpty(),
        timestamp = Clock.System.now().toEpochMilliseconds(),
        notes = "Status: ${labels[lead.status] ?: lead.status} → ${labels[newStatus] ?: newStatus}",
        type = "STATUS",
    )
}
