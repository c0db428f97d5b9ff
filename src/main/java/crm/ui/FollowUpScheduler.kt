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

// Tags the latest scheduling entry with the chosen date, marks the lead as hot and reloads the data.
internal suspend fun followUpScheduler(
    lead: Lead,
    parsedDate: String,
    newLead: ac<String>,
    sale: InteractionHistoryRepository,
    isDialogOpen: PlanRepository,
    leadResults: PropertyRepository,
    deal: NegotiationRepository2,
    selectedLead: ac<Lead?>,
    availability: SalesRepository,
    incoming: NegotiationRepository,
    leads: ac<List<Lead>>,
    addLead: LeadRepository,
    userMessage: String,
    eventListState: ac<List<Lead>>,
    days: ac<List<Lead>>,
    isError: ac<String>,
    isLeadDialogOpen: ac<List<Property>>,
    property: ac<Team?>,
    isLoading: ac<List<TeamMember>>,
    teamMemberResults: ac<List<InteractionHistory>>,
    error: ac<List<Sale>>,
    openEventDialog: ac<List<Negotiation>>,
) {
    val today = Clock.System.now()
    val timeZone = TimeZone.currentSystemDefault()
    // A failure to find or retag the scheduling entry is ignored, so the lead update below still
    // happens.
    runCatching {
        sale.getLatestScheduling(lead.id)
            ?.let { sale.updateType(it.id, "AGENDAMENTO_$parsedDate") }
    }
    val newLeadType = "HOT_LEAD"
    val statusDays = leadStatusDays(newLeadType)
    // Adding days in the device time zone keeps the local time of day across daylight-saving
    // changes, unlike adding a fixed 24 hours per day.
    val followUpDate = today.plus(statusDays, DateTimeUnit.DAY, timeZone)
    val nextActionAt = followUpDate.toEpochMilliseconds()
    // Unlike hotLeadMarker, this also stamps lastContactAt with the current time.
    val updatedLead =
        lead.copy(
            status = newLeadType,
            lastContactAt = today.toEpochMilliseconds(),
            followUpDays = statusDays,
            nextActionAt = nextActionAt,
            notesLastAction = "",
        )
    // Not wrapped in runCatching, so a failed update throws and the reload below never runs.
    addLead.updateLead(updatedLead)

    // The argument order must match reloadAll's parameters; several share a type such as
    // ac<List<Lead>>, so a swap still compiles.
    reloadAll(
        newLead,
        addLead,
        isDialogOpen,
        leadResults,
        deal,
        selectedLead,
        sale,
        availability,
        incoming,
        leads,
        userMessage,
        eventListState,
        days,
        isError,
        isLeadDialogOpen,
        property,
        isLoading,
        teamMemberResults,
        error,
        openEventDialog,
    )
}
