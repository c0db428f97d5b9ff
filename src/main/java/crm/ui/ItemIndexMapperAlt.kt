package crm.ui

/**
 * Applies [mapper] to the item at the given index.
 */
class ItemIndexMapperAlt<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {

    /**
     * Throws IndexOutOfBoundsException when i is outside 0 until items.size.
     */
    override operator fun invoke(i: Int): R {
        val entry = items[i]
        return mapper(entry)
    }
}
