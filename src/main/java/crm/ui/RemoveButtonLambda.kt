package crm.ui

import b.c.b.c.ag
import b.c.c.aA
import b.c.d.k
import b.c.d.m

/**
 * Takes a scope of type ag that the body never reads; the instance holds no state, so it is
 * shared.
 */
internal class RemoveButtonLambda private constructor() : (ag, k, Int) -> Unit {
  public override fun invoke(scope: ag, composer: k, changed: Int) {
    // Skip recomposition when nothing changed
    if ((changed and 0x11) == 16 && composer.c()) {
      composer.m()
    } else {
      if (m.a()) {
        val traceInfo = "crm.ui.ComposableSingletons\$CrmScreenKt.lambda-128.<anonymous> (CrmScreen.kt:5324)"
        val traceKey = -1071313560
      }
      // Unlike CancelButtonLambda, this passes b.c.e.g.j.c() and b.c.e.s.b.o.e() in place of
      // defaults, together with different trailing ints.
      aA.a(
        "Remover",
        null,
        b.c.e.g.j.c(),
        0L,
        null,
        b.c.e.s.b.o.e(),
        null,
        0L,
        null, null, 0L, 0, false, 0, 0, null, null,
        composer, 196998, 0, 131034)
      if (m.a()) {
      }
    }
  }

  internal companion object {
    public val instance: RemoveButtonLambda = RemoveButtonLambda()
  }
}
