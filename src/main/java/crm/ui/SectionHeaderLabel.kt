package crm.ui

import b.c.b.c.U
import b.c.c.Q
import b.c.c.aA
import b.c.e.j_2
import b.c.e.s.b.o
import b.c.e.t.d

private class SectionHeaderLabel(
    private val count: Int?,
    private val color: Long,
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(composer: b.c.d.k, changed: Int) {
        if (changed and 3 != 2 || !composer.c()) {
            // A null count is rendered as the text "null", since toString is called on the
            // nullable value.
            aA.a(
                count.toString(),
                U.a(
                    j_2.b,
                    d.c(8.0f),
                    d.c(2.0f)
                ),
                color,
                0L,
                null,
                o.f(),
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
                ).h(),
                composer,
                196656,
                0,
                65496
            )
        } else {
            // Taken only when nothing changed and skipping is allowed.
            composer.m()
        }
    }
}
