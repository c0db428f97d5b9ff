package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Stateless shared instance whose only argument is the "dias" text; the rest are left at their
 * defaults.
 */
internal class DaysTextLambda private constructor() {
  @Composable
  public operator fun invoke() {
      Text("dias")
  }

  internal companion object {
    public val instance: @Composable () -> Unit = { DaysTextLambda()() }
  }
}
