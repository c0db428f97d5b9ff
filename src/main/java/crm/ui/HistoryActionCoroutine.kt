/*
 * Runs the given suspend action with one history entry and query, catching nothing.
 */
package crm.ui

import crm.model.InteractionHistory

private suspend fun historyActionCoroutine(
    action: suspend (InteractionHistory, String) -> Unit,
    history: InteractionHistory,
    query: String,
) {
    action(history, query)
}
