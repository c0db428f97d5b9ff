package crm.ui

import b.c.e.g.T

internal class PlanoUpgradeSubscribeButton(
    private val userId: String,
    private val onClick: () -> Unit
) : (Any?, Any?) -> Any? {
    /**
     * The user id is appended to the query string unencoded, then the callback runs after the
     * browser is asked to open the page.
     */
    private fun subscribe(userId: String, onClick: () -> Unit) {
        crm.Browser.openUrl("https://crm-app.example/assinar.html?u=$userId")
        onClick()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as b.c.d.k
        val changed = (p2 as Number).toInt()
        // Skips recomposition when the low two bits show no changed arguments and skipping is
        // allowed.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            val style = CrmTheme.shape()
            val colors = b.c.c.k.a(CrmTheme.primaryColor(), 0L, 0L, 0L, composer, b.c.c.k.b shl 12, 14)
            val elevation = b.c.c.k.a(b.c.e.t.d.c(0.0f), b.c.e.t.d.c(0.0f), 0.0f, 0.0f, 0.0f, composer, 0x36 or (b.c.c.k.b shl 15),
                28)
            // Click handler is recreated when the user id or callback changes
            composer.b(1919349737)
            // Uses a non-short-circuit or so both inputs are recorded in the composer every time.
            val inputsChanged = composer.b(userId) or composer.b(onClick)
            var onSubscribe = composer.r()
            if (inputsChanged || onSubscribe == b.c.d.k.a.a()) {
                onSubscribe = { subscribe(userId, onClick) }
                composer.a(onSubscribe as Any)
            }
            composer.h()
            b.c.c.m.a(onSubscribe as () -> Unit, null, false, null, elevation, style as T, null, colors, null, CrmScreenLabels.subscribeLabel(), composer, 805306368, 334)
        }
        return Unit
    }

}
