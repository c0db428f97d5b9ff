package crm.ui

import b.c.b.Y
import b.c.b.c.ae
import b.c.b.c.aj
import b.c.c.Q
import b.c.c.aA
import b.c.c.at
import b.c.c.y
import b.c.d.aW
import b.c.d.ac
import b.c.d.d_2
import b.c.e.g.T
import b.c.e.g_2
import b.c.e.j.E
import b.c.e.j_2
import b.c.e.s.P
import crm.textFieldColors
import kotlin.Pair
import kotlin.jvm.functions.Function2

internal class TemplatesEditContent(
    private val pairs: b.c.d.f.r<Pair<ac<String>, ac<String>>>,
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(composer: b.c.d.k, changed: Int) {
        // The low two bits of changed report whether the parameters changed; 2 means unchanged, so
        // the body is skipped only when nothing changed and the composer allows skipping.
        if ((changed and 3) != 2 || !composer.c()) {
            if (b.c.d.m.a()) {
                val traceInfo = "crm.ui.TemplatesEditDialog.<anonymous> (CrmScreen.kt:4493)"
            }
            // Scrollable column, at most 380 dp high
            val columnModifier: j_2 =
                Y.a(aj.a(j_2.b, 0f, b.c.e.t.d.c(380f), 1), Y.a(0, composer, 0, 1), false, null, false, 14)
            val columnSpacing = b.c.b.c.a.a(b.c.e.t.d.c(16f)) as b.c.b.c.a.l
            val columnPolicy: E = b.c.b.c.n.a(columnSpacing, b.c.e.a.a_2.l(), composer, 6)
            val columnHash = b.c.a.c.b(composer, 0)
            val columnLocals: b.c.d.u = composer.s()
            val columnMaterialized: j_2 = g_2.a(composer, columnModifier)
            val columnFactory = b.c.e.l.g.a.a()
            // The node factory below must run against the expected applier type; any other applier
            // hits the failure path first.
            if (composer.a() !is d_2) {
                b.c.a.c.d()
            }
            composer.n()
            // While inserting, the layout node is created fresh; otherwise the existing node is
            // reused and only its properties are updated.
            if (composer.b()) {
                composer.a(columnFactory)
            } else {
                composer.o()
            }
            aW.a(composer, columnPolicy, b.c.e.l.g.a.d())
            aW.a(composer, columnLocals, b.c.e.l.g.a.c())
            val columnSetHash = b.c.e.l.g.a.e()
            // The compound hash is written only on insertion or when it differs from the stored
            // one, avoiding a redundant set on every pass.
            if (composer.b() || composer.r() != columnHash) {
                composer.a(columnHash as Any)
                composer.a(columnHash, columnSetHash)
            }
            aW.a(composer, columnMaterialized, b.c.e.l.g.a.b())

            // Each template's slots sit inside this group; its key must stay fixed for the
            // remembered lambdas below to match up across recompositions.
            composer.b(1064237914)
            pairs.forEachIndexed { index, pair ->
                val msg = pair.component1()
                val mail = pair.component2()

                // One column per template
                val itemSpacing = b.c.b.c.a.a(b.c.e.t.d.c(8f)) as b.c.b.c.a.l
                val itemModifier: j_2 = j_2.b
                val itemPolicy: E = b.c.b.c.n.a(itemSpacing, b.c.e.a.a_2.l(), composer, 6)
                val itemHash = b.c.a.c.b(composer, 0)
                val itemLocals: b.c.d.u = composer.s()
                val itemMaterialized: j_2 = g_2.a(composer, itemModifier)
                val itemFactory = b.c.e.l.g.a.a()
                if (composer.a() !is d_2) {
                    b.c.a.c.d()
                }
                composer.n()
                if (composer.b()) {
                    composer.a(itemFactory)
                } else {
                    composer.o()
                }
                aW.a(composer, itemPolicy, b.c.e.l.g.a.d())
                aW.a(composer, itemLocals, b.c.e.l.g.a.c())
                val itemSetHash = b.c.e.l.g.a.e()
                if (composer.b() || composer.r() != itemHash) {
                    composer.a(itemHash as Any)
                    composer.a(itemHash, itemSetHash)
                }
                aW.a(composer, itemMaterialized, b.c.e.l.g.a.b())

                // Header row: title on the left, remove button on the right
                val rowModifier: j_2 = aj.a(j_2.b, 0f, 1)
                val rowArrangement = b.c.b.c.a.e() as b.c.b.c.a.d
                val rowPolicy: E = ae.a(rowArrangement, b.c.e.a.a_2.k(), composer, 54)
                val rowHash = b.c.a.c.b(composer, 0)
                val rowLocals: b.c.d.u = composer.s()
                val rowMaterialized: j_2 = g_2.a(composer, rowModifier)
                val rowFactory = b.c.e.l.g.a.a()
                if (composer.a() !is d_2) {
                    b.c.a.c.d()
                }
                composer.n()
                if (composer.b()) {
                    composer.a(rowFactory)
                } else {
                    composer.o()
                }
                aW.a(composer, rowPolicy, b.c.e.l.g.a.d())
                aW.a(composer, rowLocals, b.c.e.l.g.a.c())
                val rowSetHash = b.c.e.l.g.a.e()
                if (composer.b() || composer.r() != rowHash) {
                    composer.a(rowHash as Any)
                    composer.a(rowHash, rowSetHash)
                }
                aW.a(composer, rowMaterialized, b.c.e.l.g.a.b())

                val titleStyle: P = Q.b(composer, Q.b).h()
                aA.a(
                    "Modelo " + (index + 1),
                    null,
                    CrmTheme.titleColor(),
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
                    titleStyle,
                    composer,
                    196608,
                    0,
                    65498
                )
                // This group wraps the optional remove button so the slot table stays aligned
                // whether or not the button is emitted.
                composer.b(-223638680)
                // The remove button shows only while more than one template exists, so the list
                // can never be emptied from this dialog.
                if (pairs.size > 1) {
                    composer.b(-223635439)
                    val indexChanged = composer.d(index)
                    val rememberedRemove = composer.r()
                    val onRemove: () -> Unit
                    // The remembered remove lambda captures index, so it is reused only while
                    // index is unchanged; after a removal shifts the list, items get a fresh
                    // lambda pointing at their new position.
                    if (!indexChanged && rememberedRemove !== b.c.d.k.a.a()) {
                        onRemove = rememberedRemove as () -> Unit
                    } else {
                        // Removing by index shifts every later template down by one, which is why
                        // the cached lambdas must be keyed on index.
                        onRemove = { pairs.removeAt(index) }
                        composer.a(onRemove as Any)
                    }
                    composer.h()
                    val removeColors: b.c.c.j =
                        b.c.c.k.b(0L, CrmTheme.dangerColor(), 0L, composer, b.c.c.k.b shl 9, 5)
                    b.c.c.m.c(
                        onRemove,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        removeColors,
                        null,
                        CrmScreenContents.removeTemplateContent(),
                        composer,
                        805306368,
                        382
                    )
                }
                composer.h()
                composer.p()

                val value: String = msg.b()
                val titleModifier: j_2 = aj.a(j_2.b, 0f, 1)
                val titleShape: b.c.b.g.f = CrmTheme.cornerShape()
                val titleColors: at = textFieldColors(composer, 0)
                composer.b(-1698943375)
                val msgChanged = composer.b(msg)
                val rememberedMsgChange = composer.r()
                val onMsgChange: (String) -> Unit
                // The change handler is rebuilt only when the msg state object itself changes, not
                // on every keystroke, since it writes through the state rather than capturing its
                // value.
                if (!msgChanged && rememberedMsgChange !== b.c.d.k.a.a()) {
                    onMsgChange = rememberedMsgChange as (String) -> Unit
                } else {
                    onMsgChange = { msg.a(it) }
                    composer.a(onMsgChange as Any)
                }
                composer.h()
                b.c.c.Y.a(
                    value, onMsgChange, titleModifier, false,
                    false,
                    null,
                    CrmScreenContents.titleFieldLabel(),
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    titleShape as T,
                    titleColors,
                    composer,
                    1573248,
                    24576,
                    245688
                )

                val mailValue: String = mail.b()
                // Full width, at least 64 dp high
                val bodyModifier: j_2 = aj.a(
                    aj.a(
                        j_2.b,
                        0f,
                        1
                    ), b.c.e.t.d.c(64f), 0f, 2
                )
                val bodyShape: b.c.b.g.f = CrmTheme.cornerShape()
                val bodyColors: at = textFieldColors(composer, 0)
                composer.b(-1698927021)
                val mailChanged = composer.b(mail)
                val rememberedMailChange = composer.r()
                val onMailChange: (String) -> Unit
                if (!mailChanged && rememberedMailChange !== b.c.d.k.a.a()) {
                    onMailChange = rememberedMailChange as (String) -> Unit
                } else {
                    // Writing to the mail state triggers recomposition, which feeds the new text
                    // back in as mailValue on the next pass.
                    onMailChange = { mail.a(it) }
                    composer.a(onMailChange as Any)
                }
                composer.h()
                b.c.c.Y.a(
                    mailValue,
                    onMailChange,
                    bodyModifier,
                    false,
                    false,
                    null,
                    CrmScreenContents.bodyFieldLabel(),
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    5,
                    0,
                    null,
                    bodyShape as T,
                    bodyColors,
                    composer,
                    1573248,
                    196608,
                    229304
                )
                composer.p()
                y.a(null, CrmTheme.dividerColor(), 0f, 0f, composer, 0, 13)
            }
            composer.h()

            val addColors: b.c.c.j = b.c.c.k.b(0L, CrmTheme.accentColor(), 0L, composer, b.c.c.k.b shl 9, 5)
            val addModifier: j_2 = aj.a(j_2.b, 0f, 1)
            composer.b(1064313110)
            val rememberedAdd = composer.r()
            val onAdd: () -> Unit
            // The add lambda captures nothing that changes, so it is created once and then always
            // reused from the slot.
            if (rememberedAdd === b.c.d.k.a.a()) {
                // A new template starts with two empty states; its title shows as "Modelo" plus
                // the next position, e.g. the third entry reads "Modelo 3".
                onAdd = {
                    pairs.add(
                        Pair(
                            b.c.d.t.a("", null, 2, null),
                            b.c.d.t.a("", null, 2, null)
                        )
                    )
                }
                composer.a(onAdd as Any)
            } else {
                onAdd = rememberedAdd as () -> Unit
            }
            composer.h()
            b.c.c.m.c(
                onAdd,
                addModifier,
                false,
                null,
                null,
                null,
                null,
                addColors,
                null,
                CrmScreenContents.addTemplateContent(),
                composer,
                805306422,
                380
            )
            composer.p()
            if (b.c.d.m.a()) {
            }
        } else {
            // Nothing changed, so the previous output is kept as is.
            composer.m()
        }
    }
}
