package crm.ui

import b.c.d.ac

internal fun LotReturnObsDismissButton(
    onDismiss: () -> Unit,
    saving: ac<Boolean>,
    composer: b.c.d.k,
    changed: Int
) {
    // Skips recomposition when the inputs are unchanged and skipping is allowed.
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
        return
    }
    // Cancel is disabled during a save so the dialog cannot close while the save coroutine still
    // runs.
    val enabled = !saving.a
    val colors = b.c.c.k.b(0L, CrmColors.lotReturnObsSecondary(), 0L, composer, b.c.c.k.b shl 9, 5)
    b.c.c.m.c(
        onDismiss, null, enabled, null, null, null, null, colors, null,
        CrmScreenLambdas.lotReturnObsCancelContent(), composer, 805306368, 378
    )
}
