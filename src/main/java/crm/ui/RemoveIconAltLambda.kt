package crm.ui

import b.c.b.c.aj
import b.c.c.L
import b.c.c.a.a_2
import b.c.d.k
import b.c.d.m
import b.c.e.j_2

/**
 * Mirrors RemoveIconLambda argument for argument. It is a separate singleton with its own trace
 * key, so a change to one does not reach the other.
 */
internal class RemoveIconAltLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-127.<anonymous> (CrmScreen.kt:5285)"
        val traceKey = 1018493876
      }
      L.a(
        b.c.c.a.b.h.a(a_2.a()),
        "Remover",
        aj.c(j_2.b, b.c.e.t.d.c(16.0F)),
        ThemeTokens.removeIconTint(),
        composer,
        432,
        0)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: RemoveIconAltLambda = RemoveIconAltLambda()
  }
}
