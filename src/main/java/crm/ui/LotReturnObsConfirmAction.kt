package crm.ui

import b.c.d.ac
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirm button for the lot-return observation dialog; disabled while a save is running so a
 * second save cannot start.
 */
internal fun LotReturnObsConfirmAction(
    scope: CoroutineScope,
    onSave: suspend (String) -> Unit,
    onDismiss: () -> Unit,
    saving: ac<Boolean>,
    observationText: ac<String>,
    errorMessage: ac<String>,
    composer: b.c.d.k,
    changed: Int
) {
    // Low bits equal to 2 with the composer able to skip means no input changed, so the whole body
    // is skipped.
    if ((changed and 3) == 2 && composer.c()) {
        composer.m()
        return
    }
    val enabled = !saving.a
    val shape = CrmColors.lotReturnObsColor()
    val colors = b.c.c.k.a(CrmColors.primaryColor(), 0L, 0L, 0L, composer, b.c.c.k.b shl 12, 14)
    val elevation = b.c.c.k.a(
        b.c.e.t.d.c(0.0f), b.c.e.t.d.c(0.0f), 0.0f, 0.0f, 0.0f, composer, 0x36 or (b.c.c.k.b shl 15), 28
    )
    composer.b(-731424752)
    // The click handler is cached and only rebuilt when the scope or a callback changes.
    val invalid = composer.c(scope) or composer.c(onSave) or composer.b(onDismiss)
    var onClick = composer.r()
    if (invalid || onClick === b.c.d.k.a.a()) {
        val created: Any = { saveObservations(scope, observationText, errorMessage, saving, onSave, onDismiss) }
        composer.a(created)
        onClick = created
    }
    composer.h()
    b.c.c.m.a(
        onClick as () -> Unit, null, enabled, null, elevation, shape, null, colors, null,
        b.c.d.d.c.a(-2032387206, true, LotReturnObsConfirmLabel(saving), composer, 54),
        composer, 805306368, 330
    )
}

/**
 * An observation that is empty or only whitespace is never saved and gets an error message
 * instead.
 */
private fun saveObservations(
    scope: CoroutineScope,
    observationText: ac<String>,
    errorMessage: ac<String>,
    saving: ac<Boolean>,
    onSave: suspend (String) -> Unit,
    onDismiss: () -> Unit
) {
    if (observationText.a.isBlank()) {
        errorMessage.a = "Preencha as observações."
        return
    }
    // Set before launching so both buttons and the field disable at once; the finally block always
    // clears it, whether the save succeeds or fails.
    saving.a = true
    scope.launch {
        try {
            onSave(observationText.a)
            // Reached only when onSave returns without throwing, so a failed save leaves the
            // dialog open with its error.
            onDismiss()
        } catch (e: Exception) {
            // An exception without a message leaves an empty error, which the content screen does
            // not show.
            errorMessage.a = e.message ?: ""
        } finally {
            saving.a = false
        }
    }
}
