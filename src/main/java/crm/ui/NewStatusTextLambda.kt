/*
 * Renders the fixed label "Novo status" in a default-styled Text, reachable only through the
 * companion lambda.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class NewStatusTextLambda private constructor() {
  @Composable
  public operator fun invoke() {
      Text("Novo status")
  }

  internal companion object {
    public val instance: @Composable () -> Unit = { NewStatusTextLambda()() }
  }
}
