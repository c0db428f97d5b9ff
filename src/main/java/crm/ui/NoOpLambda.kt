package crm.ui

// Default per-item lambda that yields no value for any item.
object NoOpLambda : (Any?) -> Any? {
    /**
     * Returns null whatever the item, so callers get no per-item value.
     */
    override fun invoke(p1: Any?): Any? = null
}
