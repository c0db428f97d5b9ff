/*
 * Builds a suspend lambda that loads all leads, capturing any failure in a Result instead of
 * throwing.
 */
package crm.ui

import crm.model.Lead
import crm.repository.LeadRepository

fun LeadsFetcher(leadRepository: LeadRepository): suspend () -> Result<List<Lead>> = {
    runCatching { leadRepository.getAllLeads() }
}
