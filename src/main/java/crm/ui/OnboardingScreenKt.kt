package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object OnboardingButtonContent {
    /**
     * Takes a RowScope receiver, so it is only callable within that scope.
     */
    val skipButton: @Composable RowScope.() -> Unit = { Text("Pular", style = MaterialTheme.typography.body2) }
}
