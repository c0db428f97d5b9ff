package crm.ui

internal class AgendamentoStatusList(
    private val items: List<Triple<String, String, b.c.e.g.j>>,
    private val selectedStatus: String,
    private val onSelect: (String) -> Unit
) : Function2<b.c.d.k, Int, Unit> {

    override fun invoke(p1: b.c.d.k, p2: Int) {
        // Skips recomposition when neither argument changed and the composer allows skipping.
        if ((p2 and 3) == 2 && p1.c()) {
            p1.m()
        } else {
            // column with 8dp spacing between the status buttons
            val arrangement = b.c.b.c.a.a(b.c.e.t.d.c(8.0f)) as b.c.b.c.a.l
            val measurePolicy = b.c.b.c.n.a(arrangement, b.c.e.a.a.l(), p1, 6)
            val compositeKeyHash = b.c.a.c.b(p1, 0)
            val localMap = p1.s()
            val modifier = b.c.e.g.a(p1, b.c.e.j.b)
            val factory = b.c.e.l.g.a.a()
            // The column node can only be emitted into the expected applier; otherwise the call
            // fails before any node is created.
            if (p1.a() !is b.c.d.d) {
                b.c.a.c.d()
            }
            p1.n()
            // On first insertion the node is created from the factory, otherwise the existing node
            // is reused.
            if (p1.b()) {
                p1.a(factory)
            } else {
                p1.o()
            }
            b.c.d.aW.a(p1, measurePolicy, b.c.e.l.g.a.d())
            b.c.d.aW.a(p1, localMap, b.c.e.l.g.a.c())
            val setCompositeKeyHash = b.c.e.l.g.a.e()
            // The key hash is written only when inserting or when it differs from the stored
            // value, avoiding redundant updates.
            if (p1.b() || p1.r() != compositeKeyHash) {
                p1.a(compositeKeyHash as Any)
                p1.a(compositeKeyHash as Any, setCompositeKeyHash)
            }
            b.c.d.aW.a(p1, modifier, b.c.e.l.g.a.b())
            p1.b(657824738)
            // Each triple is status key, displayed label and accent colour; the status key is
            // compared with the selected status and passed to the callback.
            for ((status, label, color) in items) {
                val colorValue = color.a()
                val isSelected = status == selectedStatus
                p1.b(-272532956)
                // click handler is remembered and recreated when the callback or status changes
                val changed = p1.b(onSelect) or p1.b(status)
                val cached = p1.r()
                val onClick: Any?
                if (!changed && cached !== b.c.d.k.a.a()) {
                    onClick = cached
                } else {
                    val created = { onSelect(status) }
                    p1.a(created as Any)
                    onClick = created
                }
                p1.h()
                // Buttons fill the column width at a fixed 44dp height.
                val buttonModifier = b.c.b.c.aj.b(b.c.b.c.aj.a(b.c.e.j.b, 0.0f, 1), b.c.e.t.d.c(44.0f))
                val shape = ThemeTokens.statusButtonShape
                val border = b.c.a.c.a(
                    if (isSelected) b.c.e.t.d.c(2.0f) else b.c.e.t.d.c(1.0f),
                    if (isSelected) colorValue else b.c.e.g.j.a(colorValue, 0.4f, 0.0f, 0.0f, 0.0f, 14)
                )
                // Only the selected button gets a 12% tint of its colour; others are transparent.
                val background = if (isSelected) {
                    b.c.e.g.j.a(colorValue, 0.12f, 0.0f, 0.0f, 0.0f, 14)
                } else {
                    b.c.e.g.j.f()
                }
                @Suppress("UNCHECKED_CAST")
                b.c.c.m.b(
                    onClick as () -> Unit, buttonModifier, false, null, null, shape, border,
                    b.c.c.k.a(background, colorValue, 0L, p1, b.c.c.k.b shl 9, 4), null,
                    b.c.d.d.c.a(1056235458, true, AgendamentoStatusItemContent(label, isSelected), p1, 54),
                    p1, 805306416, 284
                )
            }
            p1.h()
            p1.p()
        }
    }
}
