package crm.ui

import b.c.b.c.aj
import b.c.c.L
import b.c.c.a.a_2
import b.c.d.k
import b.c.d.m
import b.c.e.j_2

/**
 * Holds no state, so the single shared instance can be reused by every caller instead of building
 * a new one.
 */
internal class RenameIconLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      // The trace values are built only while m.a() is true and are never read afterwards.
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-122.<anonymous> (CrmScreen.kt:5174)"
        val traceKey = 965135641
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
    public val instance: RenameIconLambda = RenameIconLambda()
  }
}
