/*
 * Renders the all-clients section header in a lazy list, with a count equal to the size of the
 * given lead list.
 */
package crm.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import crm.model.Lead

@Composable
fun LazyItemScope.AllClientsHeaderContent(leads: List<Lead>) {
    SectionHeader(
        label = "TODOS OS CLIENTES",
        count = leads.size,
        color = ThemeTokens.textPrimary(),
    )
}
