/*
 * Records the outcome of a lead's latest scheduled interaction and promotes the lead to hot status
 * with a new follow-up due date. It then refreshes the caller's MutableState holders through
 * loadCrmData. The steps run in a fixed order: a best-effort retag of the newest scheduling
 * history entry, then a lead rewrite whose due date comes from daysForStatus, then the reload, so
 * the refreshed lists see the new status.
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

// Tags the latest scheduling entry with the chosen outcome, marks the lead as hot and reloads the data.
internal suspend fun followUpScheduler(
    lead: Lead,
    outcome: String,
    errorMessage: MutableState<String>,
    historyRepository: InteractionHistoryRepository,
    planRepository: PlanRepository,
    propertyRepository: PropertyRepository,
    teamRepository: TeamRepository,
    selectedLead: MutableState<Lead?>,
    salesRepository: SalesRepository,
    negotiationRepository: NegotiationRepository,
    leads: MutableState<List<Lead>>,
    leadRepository: LeadRepository,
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
    // Captured once, so lastContactMillis and the due date below share the same base instant.
    val today = Clock.System.now()
    val timeZone = TimeZone.currentSystemDefault()
    // The Result is discarded, so a failure in the lookup or the retag is swallowed and the lead
    // update still runs. A null latest entry simply skips the retag.
    runCatching {
        // The new type is the prefix joined with outcome, so an outcome of "X" gives
        // "AGENDAMENTO_X".
        historyRepository.getLatestScheduling(lead.id)
            ?.let { historyRepository.updateType(it.id, "AGENDAMENTO_$outcome") }
    }
    val newLeadType = "HOT_LEAD"
    val statusDays = daysForStatus(newLeadType)
    // Adds calendar days in the system zone. If daysForStatus returned 3 at 10:00 local time, the
    // due time is 10:00 local three days on, even when a daylight-saving change makes that more or
    // less than 72 hours.
    val followUpDate = today.plus(statusDays, DateTimeUnit.DAY, timeZone)
    val nextActionAt = followUpDate.toEpochMilliseconds()
    // Unlike hotLeadMarker, this also stamps lastContactMillis with the current time.
    val updatedLead =
        lead.copy(
            status = newLeadType,
            lastContactMillis = today.toEpochMilliseconds(),
            reminderIntervalDays = statusDays,
            nextContactDueMillis = nextActionAt,
            nextContactNotes = "",
        )
    // If this throws, the reload below is skipped, but the history retag above has already been
    // applied.
    leadRepository.updateLead(updatedLead)

    // The argument order must match loadCrmData's parameters; several share a type such as
    // MutableState<List<Lead>>, so a swap still compiles.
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
