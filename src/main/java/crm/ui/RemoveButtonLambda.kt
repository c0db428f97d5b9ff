package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Takes a scope of type RowScope that the body never reads; the instance holds no state, so it is
 * shared.
 */
internal class RemoveButtonLambda private constructor() {
  @Composable
  public operator fun invoke(scope: RowScope) {
      // Unlike CancelButtonLambda, this passes Color.White and FontWeight.Medium in place of
      // defaults.
      Text(
        "Remover",
        color = Color.White,
        fontWeight = FontWeight.Medium)
  }

  internal companion object {
    public val instance: @Composable RowScope.() -> Unit = { RemoveButtonLambda()(this) }
  }
}
