package crm.ui

import b.c.b.c.ag
import b.c.b.c.aj
import b.c.c.aA
import b.c.c.ab
import b.c.d.ac
import b.c.e.j_2
import kotlin.jvm.functions.Function3

internal class NovaNegoDialogCreateButton(
    private val isLoading: ac<Boolean>
) : Function3<ag, b.c.d.k, Int, Unit> {
    override fun invoke(row: ag, composer: b.c.d.k, changed: Int) {
        // Here the low bits of changed are masked with 17 because the row scope takes the first
        // parameter slot; 16 means nothing changed.
        if ((changed and 17) != 16 || !composer.c()) {
            if (b.c.d.m.a()) {
                val traceInfo = "crm.ui.NovaNegoDialog.<anonymous>.<anonymous> (CrmScreen.kt:3655)"
            }
            // While creating, a spinner replaces the label; the two branches use different group
            // keys so their slots never mix.
            if (isCreating(isLoading)) {
                composer.b(-187692796)
                // The spinner is fixed at 18 dp with a 2 dp stroke so it fits in place of the
                // text.
                val indicatorModifier: j_2 = aj.c(j_2.b, b.c.e.t.d.c(18f))
                val strokeWidth = b.c.e.t.d.c(2f)
                ab.a(indicatorModifier, b.c.e.g.j.c(), strokeWidth, 0L, 0, composer, 438, 24)
                composer.h()
            } else {
                composer.b(409591231)
                val textColor = b.c.e.g.j.c()
                aA.a(
                    "Criar",
                    null,
                    textColor,
                    0L,
                    null,
                    b.c.e.s.b.o.e(),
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
                    null,
                    composer,
                    196998,
                    0,
                    131034
                )
                composer.h()
            }
            if (b.c.d.m.a()) {
            }
        } else {
            composer.m()
        }
    }
}
