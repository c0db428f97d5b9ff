package crm.ui

/**
 * Plain text content for the dropdown field, drawn with default styling.
 */
internal class PremiumDropdownFieldText(
    private val text: String
) : Function2<b.c.d.k, Int, Unit> {

    override fun invoke(p1: b.c.d.k, p2: Int) {
        // Reuses the previous output when the input is unchanged and skipping is allowed.
        if ((p2 and 3) == 2 && p1.c()) {
            p1.m()
        } else {
            b.c.c.aA.a(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1, 0, 0, 131070)
        }
    }
}
