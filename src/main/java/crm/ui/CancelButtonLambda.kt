package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The row scope parameter goes unused; the class keeps no state, so one shared instance is enough.
 */
internal class CancelButtonLambda private constructor() {
  @Composable
  public operator fun invoke(scope: RowScope) {
      Text("Cancelar")
  }

  internal companion object {
    public val instance: @Composable RowScope.() -> Unit = { CancelButtonLambda()(this) }
  }
}
