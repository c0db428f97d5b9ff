/*
 * Maps an index, given as any Number, to dispatch's result for that source item.
 */
package crm.ui

class ListItemForwarder(
    private val dispatch: (Any?) -> Any?,
    private val source: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = dispatch(source[(index as Number).toInt()])
}
