/*
 * Runs a global search over leads and properties. Both search functions trim the query and return
 * nothing for an empty one. FilterPanel calls them again on each recomposition with the text in
 * its query state. It then shows a hint, an empty-result note, or one section for each list that
 * has matches.
 */
package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import crm.model.Lead
import crm.model.Property

/** Leads whose name, phone digits or "#registration" match [query]. */
internal fun searchLeads(leads: List<Lead>, query: String): List<Lead> {
    val q = query.trim()
    if (q.isEmpty()) return emptyList()
    // Only digits are kept for phone matching: "(11) 98" gives "1198", while a name such as "Ana"
    // gives none and skips the phone test.
    val digits = q.removePrefix("#").filter { it.isDigit() }
    // With "#42", a lead matches by registration number 42 exactly, but also by a phone containing
    // 42 or a name containing "#42"; a lead with no registration number never matches on it.
    return leads.filter { lead ->
        lead.name.contains(q, ignoreCase = true) ||
            (digits.isNotEmpty() && lead.phoneNumber.filter { it.isDigit() }.contains(digits)) ||
            (q.startsWith("#") && lead.registrationNumber?.toString() == digits)
    }
}

/** Properties whose title or address match [query]. */
internal fun searchProperties(properties: List<Property>, query: String): List<Property> {
    val q = query.trim()
    if (q.isEmpty()) return emptyList()
    return properties.filter { it.title.contains(q, ignoreCase = true) || it.address.contains(q, ignoreCase = true) }
}

/**
 * Global search over leads and properties; picking a lead or a property hands it to the main
 * screen, which opens it in its tab.
 */
@Composable
fun FilterPanel(
    leads: List<Lead>,
    properties: List<Property>,
    onLeadSelected: (Lead) -> Unit,
    onPropertySelected: (Property) -> Unit,
    onClose: () -> Unit,
) {
    val query = remember { mutableStateOf("") }
    val foundLeads = searchLeads(leads, query.value)
    val foundProperties = searchProperties(properties, query.value)
    Column(Modifier.fillMaxSize()) {
        SearchFieldContent(onClose, query)
        LazyColumn(Modifier.fillMaxSize().testTag("searchResults"), contentPadding = PaddingValues(12.dp)) {
            // A blank query makes both searches empty, so only the hint shows.
            if (query.value.isBlank()) {
                item { SearchHintLambda(this) }
            } else if (foundLeads.isEmpty() && foundProperties.isEmpty()) {
                item { EmptyResultContent(query.value) }
            }
            if (foundLeads.isNotEmpty()) {
                item { ClientCountContent(foundLeads) }
                items(foundLeads.size) { index -> LeadListItemContent(foundLeads, onLeadSelected, index) }
            }
            if (foundProperties.isNotEmpty()) {
                item { PropertyCountHeader(foundProperties) }
                items(foundProperties.size) { index -> PropertyListItem(foundProperties, onPropertySelected)(this, index) }
            }
        }
    }
}
