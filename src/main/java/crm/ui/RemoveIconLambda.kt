/*
 * Draws a Delete icon labelled "Remover", sized to 16 dp and tinted by
 * ThemeTokens.textSecondary(), exposed as one shared composable lambda.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RemoveIconLambda private constructor() {
  @Composable
  public operator fun invoke() {
      // Passes 16.dp through Modifier.size, the same values RenameIconLambda uses.
      Icon(
        Icons.Default.Delete,
        "Remover",
        Modifier.size(16.dp),
        ThemeTokens.textSecondary(),
      )
  }

  internal companion object {
    /**
     * The private constructor leaves this lambda as the only entry point; each call creates a new
     * fieldless object, so callers share no state.
     */
    public val instance: @Composable () -> Unit = { RemoveIconLambda()() }
  }
}
