package crm.ui

/**
 * Text of one menu entry, drawn in the themed item colour.
 */
internal class PremiumDropdownItemText(
    private val text: String
) : Function3<b.c.b.c.ag, b.c.d.k, Int, Unit> {

    override fun invoke(p1: b.c.b.c.ag, p2: b.c.d.k, p3: Int) {
        // Skips redrawing when the option text is unchanged and the composer can skip.
        if ((p3 and 0x11) == 16 && p2.c()) {
            p2.m()
        } else {
            b.c.c.aA.a(text, null, ThemeTokens.dropdownItemTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131066)
        }
    }
}
