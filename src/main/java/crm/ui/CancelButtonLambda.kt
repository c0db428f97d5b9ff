package crm.ui

import b.c.b.c.ag
import b.c.c.aA
import b.c.d.k
import b.c.d.m

/**
 * The ag scope parameter goes unused; the class keeps no state, so one shared instance is enough.
 */
internal class CancelButtonLambda private constructor() : (ag, k, Int) -> Unit {
  public override fun invoke(scope: ag, composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 0x11) == 16 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-129.<anonymous> (CrmScreen.kt:5330)"
        val traceKey = -1480855367
      }
      aA.a(
        "Cancelar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 6, 0, 131070)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: CancelButtonLambda = CancelButtonLambda()
  }
}
