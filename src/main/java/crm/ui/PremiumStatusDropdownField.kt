package crm.ui

/**
 * Trailing arrow of the status dropdown; it toggles the shared expanded state.
 */
internal class PremiumStatusDropdownField(
    private val expanded: b.c.d.ac<Boolean>
) : Function2<b.c.d.k, Int, Unit> {

    override fun invoke(p1: b.c.d.k, p2: Int) {
        if ((p2 and 3) == 2 && p1.c()) {
            p1.m()
        } else {
            val icon = b.c.c.a.b.c.a(b.c.c.a.a.b.a)
            p1.b(-1743619944)
            // arrow is turned upside down while the menu is open
            var rotation = p1.r()
            // Remembered once; reading the state inside the lambda keeps the rotation current
            // without recreating it.
            if (rotation === b.c.d.k.a.a()) {
                rotation = { layer: b.c.e.g.v -> layer.l(if (expanded.value) 180.0f else 0.0f) }
                p1.a(rotation)
            }
            p1.h()
            @Suppress("UNCHECKED_CAST")
            val modifier = b.c.e.g.u.a(b.c.e.j.b, rotation as (b.c.e.g.v) -> Unit)
            p1.b(-1743617466)
            var toggle = p1.r()
            if (toggle === b.c.d.k.a.a()) {
                // Each tap inverts the state, so the same arrow opens and closes the menu.
                toggle = { expanded.value = !expanded.value }
                p1.a(toggle as Any)
            }
            p1.h()
            @Suppress("UNCHECKED_CAST")
            b.c.c.L.a(icon, null, b.c.b.n.a(modifier, false, null, null, toggle as () -> Unit, 7), 0L, p1, 48, 8)
        }
    }
}
