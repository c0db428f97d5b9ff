package crm.ui

import b.c.b.c.p
import b.c.c.x
import b.c.d.ac

/**
 * Builds one entry for each element of sortOptions, in list order.
 */
private class SortDropdownMenu(
    private val onSelect: (String) -> Unit,
    private val expanded: ac<Boolean>,
    private val selected: String,
) : Function3<p, b.c.d.k, Int, Unit> {
    override fun invoke(scope: p, composer: b.c.d.k, changed: Int) {
        if (changed and 17 != 16 || !composer.c()) {
            val function = onSelect
            val expandedState = expanded
            val current = selected
            // Each option is a value and label pair; the value is reported to onSelect and the
            // label is displayed.
            sortOptions.forEach { option ->
                val (value, label) = option
                x.a(
                    {
                        // The choice is reported first, then the menu is closed, so every
                        // selection also dismisses the menu.
                        function(value)
                        setMenuOpen(expandedState, false)
                    },
                    null,
                    false,
                    null,
                    null,
                    b.c.d.d.c.a(
                        -433308837,
                        true,
                        SortDropdownItem(
                            current = value,
                            selected = current,
                            label = label
                        ),
                        composer,
                        54
                    ),
                    composer,
                    196608,
                    30
                )
            }
        } else {
            composer.m()
        }
    }
}
