/*
 * Supplies a stateless composable slot taking a RowScope that draws "WhatsApp" in white, at medium
 * weight, with the theme's caption typography.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class WhatsAppLabelLambda : @Composable (RowScope) -> Unit {
    companion object {
        val instance = WhatsAppLabelLambda()
    }

    @Composable
    override fun invoke(receiver: RowScope) {
        // The color and weight passed here override those in the caption style, and the RowScope
        // receiver is not used.
        Text(
            text = "WhatsApp",
            color = Color.White,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption
        )
    }
}
