/*
 * Promotes a lead to hot status and schedules its next contact, then reloads the caller's
 * MutableState holders through loadCrmData. The due date is the current instant advanced by the
 * day count daysForStatus gives for the new status, and that same count is stored as the lead's
 * reminder interval. Unlike followUpScheduler, it leaves lastContactMillis and the interaction
 * history as they were.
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
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

// Marks the lead as hot, schedules its next action and reloads the data.
internal suspend fun hotLeadMarker(
    lead: Lead,
    errorMessage: MutableState<String>,
    leadRepository: LeadRepository,
    planRepository: PlanRepository,
    propertyRepository: PropertyRepository,
    teamRepository: TeamRepository,
    selectedLead: MutableState<Lead?>,
    historyRepository: InteractionHistoryRepository,
    salesRepository: SalesRepository,
    negotiationRepository: NegotiationRepository,
    leads: MutableState<List<Lead>>,
    userId: String,
    reminderLeads: MutableState<List<Lead>>,
    dueLeads: MutableState<List<Lead>>,
    plan: MutableState<String>,
    properties: MutableState<List<Property>>,
    team: MutableState<Team?>,
    teamMembers: MutableState<List<TeamMember>>,
    history: MutableState<List<InteractionHistory>>,
    sales: MutableState<List<Sale>>,
    negotiations: MutableState<List<Negotiation>>,
) {
    val today = Clock.System.now()
    val timeZone = TimeZone.currentSystemDefault()
    // The same string feeds daysForStatus and the stored status, so the interval always matches
    // the status written.
    val newLeadType = "HOT_LEAD"
    val days = daysForStatus(newLeadType)
    // Adds calendar days in the system zone. With 2 days from 09:00 local time, the due time is
    // 09:00 local two days later, across any daylight-saving shift.
    val followUpDate = today.plus(days, DateTimeUnit.DAY, timeZone)
    val nextActionAt = followUpDate.toEpochMilliseconds()
    // copy keeps every field not named here from the incoming lead.
    val updatedLead =
        lead.copy(
            status = newLeadType,
            reminderIntervalDays = days,
            nextContactDueMillis = nextActionAt,
            nextContactNotes = """""",
        )
    // Written before the reload so the refreshed lists include the change. If this throws, no
    // reload happens and the exception reaches the caller.
    leadRepository.updateLead(updatedLead)

    // The order must match loadCrmData's parameters, and several of them share a type, so a swap
    // still compiles.
    loadCrmData(
        errorMessage,
        leadRepository,
        planRepository,
        propertyRepository,
        teamRepository,
        selectedLead,
        historyRepository,
        salesRepository,
        negotiationRepository,
        leads,
        userId,
        reminderLeads,
        dueLeads,
        plan,
        properties,
        team,
        teamMembers,
        history,
        sales,
        negotiations,
    )
}
