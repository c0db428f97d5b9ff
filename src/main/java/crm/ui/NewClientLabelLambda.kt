package crm.ui

import b.c.c.L
import b.c.c.a.a_2
import b.c.d.k
import b.c.d.m

/**
 * Shared stateless instance. Here L.a gets a 0L value and the ints 48 and 12, where other callers
 * pass a tint and different ints.
 */
internal class NewClientLabelLambda private constructor() : (k, Int) -> Unit {
  public override fun invoke(composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 3) == 2 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-13.<anonymous> (CrmScreen.kt:1341)"
        val traceKey = -290309935
      }
      L.a(
        b.c.c.a.b.a.a(a_2.a()),
        "Novo Cliente",
        null,
        0L,
        composer,
        48,
        12)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: NewClientLabelLambda = NewClientLabelLambda()
  }
}
