/*
 * Passes the given lead to onSelect unchanged, with no checks or other side effects.
 */
package crm.ui

import crm.model.Lead

internal fun LeadClickHandler(
    onSelect: (Lead) -> Unit,
    lead: Lead,
): Unit {
    onSelect(lead)
}
