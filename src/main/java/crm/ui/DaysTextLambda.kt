package crm.ui

import b.c.c.aA
import b.c.d.k
import b.c.d.m

/**
 * Stateless shared instance whose only varying argument is the "dias" text; the rest are null,
 * zero or false.
 */
internal class DaysTextLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-132.<anonymous> (CrmScreen.kt:5438)"
        val traceKey = 51284355
      }
      aA.a(
        "dias", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 6, 0, 131070)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: DaysTextLambda = DaysTextLambda()
  }
}
