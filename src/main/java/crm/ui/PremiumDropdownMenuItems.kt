package crm.ui

/**
 * Emits one menu entry per option, in list order; an empty list emits no entries.
 */
internal class PremiumDropdownMenuItems(
    private val options: List<String>,
    private val onSelect: (String) -> Unit,
    private val expanded: b.c.d.ac<Boolean>,
) : Function3<b.c.b.c.p, b.c.d.k, Int, Unit> {

    override fun invoke(p1: b.c.b.c.p, p2: b.c.d.k, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.c()) {
            p2.m()
        } else {
            for (option in options) {
                p2.b(-2031950948)
                // selecting an option reports it and closes the menu
                val changed = p2.b(onSelect) or p2.b(option)
                val cached = p2.r()
                val onClick: Any?
                if (!changed && cached !== b.c.d.k.a.a()) {
                    onClick = cached
                } else {
                    val created = {
                        onSelect(option)
                        expanded.value = false
                    }
                    p2.a(created as Any)
                    onClick = created
                }
                p2.h()
                @Suppress("UNCHECKED_CAST")
                b.c.c.x.a(
                    onClick as () -> Unit, null, false, null, null,
                    b.c.d.d.c.a(2136746234, true, PremiumDropdownItemText(option), p2, 54),
                    p2, 196608, 30
                )
            }
        }
    }
}
