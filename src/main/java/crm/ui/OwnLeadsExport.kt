/*
 * Passes the held leads whose userId equals this userId to exportCsv, along with an empty list and
 * an empty map.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead

class OwnLeadsExport(
    private val leads: MutableState<List<Lead>>,
    private val userId: String,
) {
    fun exportUserLeads() {
        val userLeads = leads.value.filter { it.userId == userId }
        exportCsv(userLeads, emptyList(), emptyMap())
    }
}
