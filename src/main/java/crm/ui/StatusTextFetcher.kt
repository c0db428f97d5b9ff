/*
 * Wraps fetchPlan in a suspend lambda, letting any exception it throws reach the caller.
 */
package crm.ui

import crm.repository.PlanRepository

fun StatusTextFetcher(repository: PlanRepository): suspend () -> String = {
    repository.fetchPlan()
}
