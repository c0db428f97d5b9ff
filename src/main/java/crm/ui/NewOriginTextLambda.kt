package crm.ui

import b.c.c.aA
import b.c.d.k
import b.c.d.m

/**
 * Stateless, so one shared instance serves every call; the only value varying from similar classes
 * is the "Nova origem" text.
 */
internal class NewOriginTextLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-124.<anonymous> (CrmScreen.kt:5210)"
        val traceKey = -309392207
      }
      // Except for the string and composer, every argument is null, zero or false; 131070 is
      // passed unchanged as the last int.
      aA.a(
        "Nova origem", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 6, 0, 131070)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: NewOriginTextLambda = NewOriginTextLambda()
  }
}
