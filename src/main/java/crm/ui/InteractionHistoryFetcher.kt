/*
 * Builds a suspend lambda that loads one customer's interaction history by lead id, turning any
 * thrown failure into an empty list.
 */
package crm.ui

import crm.model.InteractionHistory
import crm.repository.InteractionHistoryRepository

fun InteractionHistoryFetcher(
    interactionRepository: InteractionHistoryRepository,
    customerId: String,
): suspend () -> List<InteractionHistory> = {
    runCatching { interactionRepository.getHistoryByLeadId(customerId) }
        .getOrElse { emptyList() }
}
