/*
 * When run, passes the leads list as it stands at that moment to exportCsv, with an empty list and
 * an empty map as the other two arguments.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import kotlinx.coroutines.CoroutineScope

internal class LeadsExportEffect(private val leads: MutableState<List<Lead>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        exportCsv(
            leads.value,
            emptyList(),
            emptyMap()
        )
    }
}
