package crm.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

/**
 * Shared stateless instance. Here the icon gets no tint, where other callers pass a tint.
 */
internal class NewClientIconLambda private constructor() : @Composable () -> Unit {
  @Composable
  public override fun invoke() {
      Icon(
        Icons.Default.Add,
        "Novo Cliente")
  }

  internal companion object {
    public val instance: NewClientIconLambda = NewClientIconLambda()
  }
}
