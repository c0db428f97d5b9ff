package crm.ui

import b.c.c.L
import b.c.c.a.a_2
import b.c.d.k
import b.c.d.m

/**
 * One shared stateless instance; unlike RenameIconLambda it passes null where that class passes a
 * value built by aj.c.
 */
internal class AddIconLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-125.<anonymous> (CrmScreen.kt:5226)"
        val traceKey = 1376416819
      }
      // The two trailing ints here are 48 and 4, unlike the 432 and 0 in RenameIconLambda.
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
    public val instance: AddIconLambda = AddIconLambda()
  }
}
