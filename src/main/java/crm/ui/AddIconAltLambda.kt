package crm.ui

import b.c.c.L
import b.c.c.a.a_2
import b.c.d.k
import b.c.d.m

/**
 * Mirrors AddIconLambda exactly. It is kept as its own shared instance with a separate trace key.
 */
internal class AddIconAltLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-131.<anonymous> (CrmScreen.kt:5371)"
        val traceKey = 714827346
      }
      L.a(
        b.c.c.a.b.a.a(a_2.a()),
        "Adicionar",
        null,
        ThemeTokens.addIconTint(),
        composer,
        48,
        4)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: AddIconAltLambda = AddIconAltLambda()
  }
}
