/*
 * Draws a Material Add icon labelled "Adicionar", unsized and tinted by
 * ThemeTokens.textSecondary(), exposed as one shared composable lambda.
 */
package crm.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Mirrors AddOriginIconLambda exactly. It is kept as its own shared instance.
 */
internal class AddStatusIconLambda private constructor() {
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
    /**
     * Each call builds a fresh, fieldless object and invokes it, so nothing carries between uses.
     */
    public val instance: @Composable () -> Unit = { AddStatusIconLambda()() }
  }
}
