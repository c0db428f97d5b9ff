package crm.ui

import b.c.d.ac
import b.c.e.g.T
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class NegotiationRowButton(
    private val onClick: Function0<Unit>, private val flag: ac<Boolean>
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(composer: b.c.d.k, changed: Int) {
        // Skipped only when the low two bits report unchanged parameters and the composer permits
        // skipping.
        if ((changed and 3) != 2 || !composer.c()) {
            if (b.c.d.m.a()) {
                val traceInfo = "crm.ui.NegotiationRow.<anonymous> (CrmScreen.kt:3576)"
            }
            val shape: b.c.b.g.f = CrmTheme.cornerShape()
            val colors: b.c.c.j = b.c.c.k.a(CrmTheme.dangerColor(), 0L, 0L, 0L, composer, b.c.c.k.b shl 12, 14)
            // Flat button: no elevation
            val elevation: b.c.c.l = b.c.c.k.a(
                b.c.e.t.d.c(0f),
                b.c.e.t.d.c(0f),
                0f,
                0f,
                0f,
                composer,
                0x36 or (b.c.c.k.b shl 15),
                28
            )
            composer.b(452627973)
            val onClickChanged = composer.b(onClick)
            val rememberedClick = composer.r()
            val onConfirm: () -> Unit
            // The confirm lambda captures onClick, so it is rebuilt whenever a different onClick
            // arrives; otherwise the cached one is reused.
            if (!onClickChanged && rememberedClick !== b.c.d.k.a.a()) {
                onConfirm = rememberedClick as () -> Unit
            } else {
                // The dialog is hidden before onClick runs, so it closes even if onClick opens
                // other UI or fails.
                onConfirm = {
                    setConfirmDialogVisible(flag, false)
                    onClick()
                }
                composer.a(onConfirm as Any)
            }
            composer.h()
            b.c.c.m.a(
                onConfirm,
                null,
                false,
                null,
                elevation,
                shape as T,
                null,
                colors,
                null,
                CrmScreenContents.confirmButtonContent(),
                composer,
                805306368,
                334
            )
            if (b.c.d.m.a()) {
            }
        } else {
            composer.m()
        }
    }
}
