package crm.ui

import b.c.b.c.aj
import b.c.c.L
import b.c.c.a.a_2
import b.c.d.k
import b.c.d.m
import b.c.e.j_2

/**
 * Mirrors RenameIconLambda argument for argument. It is kept as a separate singleton with its own
 * trace key, so editing one leaves the other unchanged.
 */
internal class RenameIconAltLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-126.<anonymous> (CrmScreen.kt:5280)"
        val traceKey = -82394042
      }
      L.a(
        b.c.c.a.b.i.a(a_2.a()),
        "Renomear",
        aj.c(j_2.b, b.c.e.t.d.c(16.0F)),
        ThemeTokens.renameIconTint(),
        composer,
        432,
        0)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: RenameIconAltLambda = RenameIconAltLambda()
  }
}
