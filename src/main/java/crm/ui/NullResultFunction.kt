package crm.ui

/**
 * Generic function that always returns null.
 */
object NullResultFunction : (Any?) -> Any? {
    /**
     * The input is ignored, and the result is null for every argument.
     */
    override fun invoke(input: Any?): Any? = null
}
