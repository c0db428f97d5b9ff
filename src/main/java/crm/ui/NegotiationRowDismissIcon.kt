package crm.ui

import b.c.d.ac
import kotlin.jvm.functions.Function2

internal class NegotiationRowDismissIcon(
    private val flag: ac<Boolean>
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(composer: b.c.d.k, changed: Int) {
        if ((changed and 3) != 2 || !composer.c()) {
            if (b.c.d.m.a()) {
                val traceInfo = "crm.ui.NegotiationRow.<anonymous> (CrmScreen.kt:3581)"
            }
            composer.b(452639769)
            val rememberedDismiss = composer.r()
            val onDismiss: () -> Unit
            // The dismiss lambda depends only on flag, captured at construction, so it is built on
            // first composition and reused from the slot afterwards.
            if (rememberedDismiss === b.c.d.k.a.a()) {
                // Dismissing only hides the dialog; no action runs.
                onDismiss = {
                    setConfirmDialogVisible(flag, false)
                }
                composer.a(onDismiss as Any)
            } else {
                onDismiss = rememberedDismiss as () -> Unit
            }
            composer.h()
            val colors: b.c.c.j = b.c.c.k.b(0L, CrmTheme.mutedColor(), 0L, composer, b.c.c.k.b shl 9, 5)
            b.c.c.m.c(
                onDismiss,
                null,
                false,
                null,
                null,
                null,
                null,
                colors,
                null,
                CrmScreenContents.dismissButtonContent(),
                composer,
                805306374,
                382
            )
            if (b.c.d.m.a()) {
            }
        } else {
            composer.m()
        }
    }
}
