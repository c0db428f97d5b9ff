/*
 * Draws a flat, accent-colored subscribe button; tapping it opens a subscription page for the
 * given user id and then runs onClick.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

internal class PlanoUpgradeSubscribeButton(
    private val userId: String,
    private val onClick: () -> Unit
) {
    /**
     * The page is opened before onClick runs, so a caller that dismisses a dialog in onClick does
     * so after the open request has been made.
     */
    private fun subscribe(userId: String, onClick: () -> Unit) {
        crm.openUrl("https://crm-app.example/assinar.html?u=$userId")
        onClick()
    }

    @Composable
    operator fun invoke() {
            val style = ThemeTokens.controlShape()
            val colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
            // Both elevations are zero, so the button stays flat even while pressed.
            val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
            // Click handler is recreated when the user id or callback changes
            val onSubscribe = remember(userId, onClick) { { subscribe(userId, onClick) } }
            Button(onSubscribe, elevation = elevation, shape = style, colors = colors) { SubscribeButton() }
    }

}
