/*
 * Renders the fixed label "Nova origem" in a default-styled Text, reachable only through the
 * companion lambda.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class NewOriginTextLambda private constructor() {
  @Composable
  public operator fun invoke() {
      Text("Nova origem")
  }

  internal companion object {
    public val instance: @Composable () -> Unit = { NewOriginTextLambda()() }
  }
}
