package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Mirrors RenameIconLambda argument for argument. It is kept as a separate singleton, so editing
 * one leaves the other unchanged.
 */
internal class RenameIconAltLambda private constructor() {
  @Composable
  public operator fun invoke() {
      Icon(
        Icons.Default.Edit,
        "Renomear",
        Modifier.size(16.dp),
        ThemeTokens.textSecondary(),
      )
  }

  internal companion object {
    public val instance: @Composable () -> Unit = { RenameIconAltLambda()() }
  }
}
