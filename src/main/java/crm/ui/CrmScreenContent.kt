package crm.ui

import b.c.b.c.aj
import b.c.c.y
import b.c.d.aW
import b.c.d.ac
import b.c.d.d_2
import b.c.e.g_2
import b.c.e.j_2

import crm.model.Lead
import crm.model.Team

import kotlinx.coroutines.CoroutineScope

/**
 * Screen header column: a full-width top bar built from all the shared state holders, followed by
 * a divider. Every state holder is passed through unchanged to CrmTopBarContent.
 */
private class CrmScreenContent(
    private val searchVisible: ac<Boolean>,
    private val configVisible: ac<Boolean>,
    private val loading: ac<Boolean>,
    private val offline: ac<Boolean>,
    private val scope: CoroutineScope,
    private val onBack: Function0<Unit>,
    private val query: ac<String>,
    private val team: ac<Team>,
    private val leads: ac<List<Lead>>,
    private val title: String,
    private val sidebarOpen: ac<Boolean>,
    private val expandedMenu: ac<Boolean>
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(p1: b.c.d.k, p2: Int) {
        if ((p2 and 3) == 2 && p1.c()) {
            p1.m()
        } else {
            if (b.c.d.m.a()) {
                // composition trace: crm.ui.CrmScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CrmScreen.kt:842)
            }
            val modifier = j_2.b
            // column layout node: measure policy, local values, modifier
            val measurePolicy = b.c.b.c.n.a(b.c.b.c.a.b(), b.c.e.a.a_2.l(), p1, 0)
            val compositeKeyHash = b.c.a.c.b(p1, 0)
            val localMap = p1.s()
            val materialized = g_2.a(p1, modifier)
            val factory = b.c.e.l.g.a.a()
            // Node creation needs the expected applier; otherwise it fails here.
            if (p1.a() !is d_2) {
                b.c.a.c.d()
            }
            p1.n()
            // Inserting creates a new node via factory; otherwise the existing node is reused.
            if (p1.b()) {
                p1.a(factory)
            } else {
                p1.o()
            }
            aW.a(p1, measurePolicy, b.c.e.l.g.a.d())
            aW.a(p1, localMap, b.c.e.l.g.a.c())
            val setCompositeKeyHash = b.c.e.l.g.a.e()
            // The key hash is rewritten only when the node is new or the value changed.
            if (p1.b() || p1.r() != compositeKeyHash) {
                p1.a(compositeKeyHash as Any)
                p1.a(compositeKeyHash, setCompositeKeyHash)
            }
            aW.a(p1, materialized, b.c.e.l.g.a.b())
            // The top bar content lambda is wrapped with a fixed key and tracking enabled, so it
            // recomposes on its own when its captured state changes.
            b.c.b.c.k.a(
                aj.a(
                    j_2.b,
                    0.0f,
                    1
                ),
                null,
                false,
                b.c.d.d.c.a(179643377, true, CrmTopBarContent(searchVisible, configVisible, loading, offline, scope, onBack, query, team, leads, title, sidebarOpen, expandedMenu), p1, 54),
                p1,
                3078,
                6
            )
            y.a(null, CrmTheme.dividerColor(), 0.0f, 0.0f, p1, 0, 13)
            // Closes the node started above; it must follow both children.
            p1.p()
            if (b.c.d.m.a()) {
            }
        }
    }
}
