package crm.ui

/**
 * Maps a list index to a related item.
 */
class ItemIndexMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until items.size.
     */
    override operator fun invoke(index: Int): R {
        val source = items[index]
        return mapper(source)
    }
}
