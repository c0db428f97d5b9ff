package crm.ui

// Applies transform to the item found at the given index.
class IndexedItemLambda2(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws if index is outside items; callers must pass valid positions.
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
