package crm.ui

import crm.model.Lead

/**
 * Captures a [Lead] and invokes the provided callback.
 */
internal class LeadClickAction(
    private val onClick: (Lead) -> Unit,
    private val lead: Lead,
) : () -> Unit {

    /**
     * The lead is captured when the action is built, so a click reports that lead.
     */
    override fun invoke() {
        onClick(lead)
    }
}
