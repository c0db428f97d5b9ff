package crm.repository

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

object PlanExpiryChecker {

    // ── Past end date ─────────────────────────────────────
    // Returns true if end date has already passed
    // Example: end date was Jan but today is March
    private fun isEndDatePast(plan: UserPlan): Boolean {
        val endDateStr = plan.planExpiresAt ?: return false
        // An unparseable date is treated as still valid, so a bad value keeps the paid plan.
        val endInstant = try {
            Instant.parse(endDateStr)
        } catch (_: Throwable) {
            return false  // can't parse — assume not expired
        }
        // Strict comparison: a plan expiring exactly now still counts as active.
        return endInstant < Clock.System.now()
    }

    // ── Public check: is the plan expired? ───────────────
    fun isExpired(plan: UserPlan): Boolean {
        // Expiry currently depends only on the end date.
        return isEndDatePast(plan)
    }
}
