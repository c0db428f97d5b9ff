package crm.ui

/**
 * Text-style button that shows the plan close label in the secondary text color and forwards
 * clicks unchanged.
 */
internal class PlanoUpgradeCloseButton(
    private val onClick: () -> Unit
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as b.c.d.k
        val changed = (p2 as Number).toInt()
        // Skips recomposition when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            val colors = b.c.c.k.b(0L, CrmTheme.secondaryTextColor(), 0L, composer, b.c.c.k.b shl 9, 5)
            b.c.c.m.c(onClick, null, false, null, null, null, null, colors, null, CrmScreenLabels.planCloseLabel(), composer, 805306368, 382)
        }
        return Unit
    }

}
