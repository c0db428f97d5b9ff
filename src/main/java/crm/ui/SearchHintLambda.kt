package crm.ui

import b.c.b.c.U
import b.c.b.c.aj
import b.c.b.c.g
import b.c.b.d.c
import b.c.c.Q
import b.c.c.aA
import b.c.d.aW
import b.c.d.d_2
import b.c.d.k
import b.c.e.g_2
import b.c.e.j_2
import b.c.e.t.d

/**
 * Lays out a single hint line inside a box at least 48 dp tall, so the empty state keeps its
 * height.
 */
object SearchHintLambda : (c, k, Int) -> Unit {
    override fun invoke(scope: c, composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0x11) == 16 && composer.c()) {
            composer.m()
        } else {
            val modifier = U.a(aj.a(j_2.b, 0.0f, 1), 0.0f, d.c(48.0f), 1)
            val measurePolicy = g.a(b.c.e.a.a_2.e(), false)
            val compositeKeyHash = b.c.a.c.b(composer, 0)
            val localMap = composer.s()
            val materialized = g_2.a(composer, modifier)
            val factory = b.c.e.l.`g$a`.a()
            // Emit the layout node, then set its measure policy, locals, key hash and modifier.
            if (composer.a() !is d_2) {
                b.c.a.c.d()
            }
            composer.n()
            // When inserting, a new node is created from the factory; otherwise the existing node
            // is reused.
            if (composer.b()) {
                composer.a(factory)
            } else {
                composer.o()
            }
            aW.a(composer, measurePolicy, b.c.e.l.`g$a`.d())
            aW.a(composer, localMap, b.c.e.l.`g$a`.c())
            val setCompositeKeyHash = b.c.e.l.`g$a`.e()
            // The key hash is only written when inserting or when it differs, to avoid redundant
            // updates on recomposition.
            if (composer.b() || composer.r() != compositeKeyHash) {
                composer.a(Integer.valueOf(compositeKeyHash))
                composer.a(Integer.valueOf(compositeKeyHash), setCompositeKeyHash)
            }
            aW.a(composer, materialized, b.c.e.l.`g$a`.b())
            val style = Q.b(composer, Q.b).f()
            aA.a("Digite para buscar clientes ou im\u00f3veis", null, ThemeTokens.getHintColor(), 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530)
            // Closes the node opened above; every path that emits must reach this call or the
            // group stack is unbalanced.
            composer.p()
        }
    }
}
