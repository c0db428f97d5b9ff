package crm.ui

import b.c.d.ac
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
import crm.repository.NegotiationRepository2
import crm.repository.PlanRepository
import crm.repository.PropertyRepository
import crm.repository.SalesRepository
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

// Marks the lead as hot, schedules its next action and reloads the data.
internal suspend fun hotLeadMarker(
    lead: Lead,
    errorMessage: ac<String>,
    addLead: LeadRepository,
    openEventDialog: PlanRepository,
    incoming: PropertyRepository,
    leadResults: NegotiationRepository2,
    availability: ac<Lead?>,
    sale: InteractionHistoryRepository,
    error: SalesRepository,
    deal: NegotiationRepository,
    eventListState: ac<List<Lead>>,
    userMessage: String,
    leads: ac<List<Lead>>,
    newLead: ac<List<Lead>>,
    isError: ac<String>,
    selectedLead: ac<List<Property>>,
    isDialogOpen: ac<Team?>,
    isLeadDialogOpen: ac<List<TeamMember>>,
    property: ac<List<InteractionHistory>>,
    isLoading: ac<List<Sale>>,
    teamMemberResults: ac<List<Negotiation>>,
) {
    val today = Clock.System.now()
    val timeZone = TimeZone.currentSystemDefault()
    val newLeadType = "HOT_LEAD"
    // The follow-up window comes from the status, so it always matches what followUpScheduler uses
    // for a hot lead.
    val days = leadStatusDays(newLeadType)
    val followUpDate = today.plus(days, DateTimeUnit.DAY, timeZone)
    val nextActionAt = followUpDate.toEpochMilliseconds()
    // lastContactAt is left unchanged, so marking a lead as hot does not count as a contact.
    val updatedLead =
        lead.copy(
            status = newLeadType,
            followUpDays = days,
            nextActionAt = nextActionAt,
            notesLastAction = """""",
        )
    // A thrown error skips the reload and leaves the UI state showing data from before the update.
    addLead.updateLead(updatedLead)

    // The order must match reloadAll's parameters, and several of them share a type, so a swap
    // still compiles.
    reloadAll(
        errorMessage,
        addLead,
        openEventDialog,
        incoming,
        leadResults,
        availability,
        sale,
        error,
        deal,
        eventListState,
        userMessage,
        leads,
        newLead,
        isError,
        selectedLead,
        isDialogOpen,
        isLeadDialogOpen,
        property,
        isLoading,
        teamMemberResults,
    )
}
