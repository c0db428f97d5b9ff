package crm.ui

// Resolves a list index to the value that the forwarder computes for the item at that index.
class ListItemMapper(
    private val forwarder: (Any?) -> Any?,
    private val actions: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        // Throws if index is null or not a Number; fractional values are truncated by toInt.
        val position = (index as Number).toInt()
        return forwarder(actions[position])
    }
}
