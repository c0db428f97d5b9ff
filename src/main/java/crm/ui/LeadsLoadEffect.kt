package crm.ui

import b.c.d.ac
import crm.model.Lead
import kotlinx.coroutines.CoroutineScope

/**
 * Calls exportCsv with the current leads, an empty list and an empty map.
 */
private class LeadsLoadEffect(private val leads: ac<List<Lead>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        exportCsv(
            getLeadsList(leads),
            emptyList(),
            emptyMap()
        )
    }
}
