/*
 * A one-argument function that ignores its input and always returns null.
 */
package crm.ui

class NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
