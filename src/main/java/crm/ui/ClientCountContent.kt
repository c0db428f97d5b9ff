/*
 * Renders the clients section header, labeled with the number of leads passed in.
 */
package crm.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import crm.model.Lead

@Composable
internal fun LazyItemScope.ClientCountContent(leads: List<Lead>) {
    SectionHeader("CLIENTES", leads.size)
}
