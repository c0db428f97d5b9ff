package crm.ui

import crm.model.Property

/**
 * Captures a [Property] and invokes the provided callback.
 */
internal class PropertyClickAction(
    private val onClick: (Property) -> Unit,
    private val property: Property,
) : () -> Unit {

    /**
     * The property is captured when the action is built, so a click reports that property.
     */
    override fun invoke() {
        onClick(property)
    }
}
