package crm.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One shared stateless instance; unlike RenameIconLambda it passes no size modifier where that
 * class passes a 16 dp one.
 */
internal class AddOriginIconLambda private constructor() {
  @Composable
  public operator fun invoke() {
      Icon(
        Icons.Default.Add,
        "Adicionar",
        Modifier,
        ThemeTokens.textSecondary(),
      )
  }

  internal companion object {
    public val instance: @Composable () -> Unit = { AddOriginIconLambda()() }
  }
}
