/*
 * Builds a suspend lambda that fetches one lead's negotiations, returning an empty list whenever
 * the lookup throws.
 */
package crm.ui

import crm.model.Negotiation
import crm.repository.NegotiationRepository

fun NegotiationsFetcher(negotiationRepository: NegotiationRepository, leadId: String) = suspend {
    runCatching { negotiationRepository.findByLeadId(leadId) }.getOrElse { emptyList() }
}
