package crm.ui

import b.c.b.c.ag
import b.c.c.Q
import b.c.c.aA
import b.c.e.s.b.o

private class SortDropdownItem(
    private val current: String,
    private val selected: String,
    private val label: String,
) : Function3<ag, b.c.d.k, Int, Unit> {
    /**
     * Here the check masks with 17 because the row scope parameter adds its own change bits.
     */
    override fun invoke(rowScope: ag, composer: b.c.d.k, changed: Int) {
        if (changed and 17 != 16 || !composer.c()) {
            aA.a(
                label,
                null,
                if (current == selected) ThemeTokens.accent() else ThemeTokens.textPrimary(),
                0L,
                null,
                if (current == selected) o.e() else o.c(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                Q.b(
                    composer,
                    Q.b
                ).f(),
                composer,
                0,
                0,
                65498
            )
        } else {
            composer.m()
        }
    }
}
