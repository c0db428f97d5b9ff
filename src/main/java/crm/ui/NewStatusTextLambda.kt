package crm.ui

import b.c.c.aA
import b.c.d.k
import b.c.d.m

/**
 * Stateless singleton with the same argument shape as NewOriginTextLambda. Only the string "Novo
 * status" differs between the two.
 */
internal class NewStatusTextLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-130.<anonymous> (CrmScreen.kt:5356)"
        val traceKey = -970981680
      }
      aA.a(
        "Novo status", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 6, 0, 131070)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: NewStatusTextLambda = NewStatusTextLambda()
  }
}
