package crm.ui

import b.c.d.ac
import crm.model.Lead

class LeadUserFilter(
    private val leads: ac<List<Lead>>,
    private val userId: String,
) {
    fun exportUserLeads() {
        // Only leads whose userId matches exactly are exported; an empty input yields an empty
        // export.
        val userLeads = readLeads(leads).filter { it.userId == userId }
        exportCsv(userLeads, emptyList(), emptyMap())
    }
}
