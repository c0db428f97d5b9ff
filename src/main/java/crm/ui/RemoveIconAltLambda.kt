package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Mirrors RemoveIconLambda argument for argument. It is a separate singleton, so a change to one
 * does not reach the other.
 */
internal class RemoveIconAltLambda private constructor() {
  @Composable
  public operator fun invoke() {
      Icon(
        Icons.Default.Delete,
        "Remover",
        Modifier.size(16.dp),
        ThemeTokens.textSecondary(),
      )
  }

  internal companion object {
    public val instance: @Composable () -> Unit = { RemoveIconAltLambda()() }
  }
}
