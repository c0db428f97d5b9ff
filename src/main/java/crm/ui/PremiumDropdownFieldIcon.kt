package crm.ui

/**
 * Trailing arrow of the dropdown field; it both shows and toggles the shared expanded state.
 */
internal class PremiumDropdownFieldIcon(
    private val expanded: b.c.d.ac<Boolean>,
) : Function2<b.c.d.k, Int, Unit> {

    override fun invoke(composer: b.c.d.k, p1: Int) {
        if ((p1 and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            val icon = b.c.c.a.b.c.a(b.c.c.a.a.b.a)
            composer.b(-1343387676)
            // arrow is turned upside down while the menu is open
            var rotation = composer.r()
            // Both lambdas are created once and remembered; they read the state at call time, so
            // they stay correct without being recreated.
            if (rotation === b.c.d.k.a.a()) {
                rotation = { layer: b.c.e.g.v -> layer.l(if (expanded.value) 180.0f else 0.0f) }
                composer.a(rotation)
            }
            composer.h()
            @Suppress("UNCHECKED_CAST")
            val modifier = b.c.e.g.u.a(b.c.e.j.b, rotation as (b.c.e.g.v) -> Unit)
            composer.b(-1343385198)
            var toggle = composer.r()
            if (toggle === b.c.d.k.a.a()) {
                // Tapping the arrow flips the open state, so a second tap closes the menu.
                toggle = { expanded.value = !expanded.value }
                composer.a(toggle as Any)
            }
            composer.h()
            @Suppress("UNCHECKED_CAST")
            b.c.c.L.a(icon, null, b.c.b.n.a(modifier, false, null, null, toggle as () -> Unit, 7), 0L, composer, 48, 8)
        }
    }
}
