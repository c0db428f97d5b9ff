package crm.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

/**
 * Shared stateless instance. Here L.a gets a 0L value and the ints 48 and 12, where other callers
 * pass a tint and different ints.
 */
internal class NewClientLabelLambda private constructor() : @Composable () -> Unit {
  @Composable
  public override fun invoke() {
      Icon(
        Icons.Default.Add,
        "Novo Cliente")
  }

  internal companion object {
    public val instance: NewClientLabelLambda = NewClientLabelLambda()
  }
}
