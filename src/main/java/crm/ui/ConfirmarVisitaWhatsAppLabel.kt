/*
 * Draws an 18 dp send icon that mirrors automatically in right-to-left layouts, tinted with a
 * fixed green rather than a theme token.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ConfirmarVisitaWhatsAppLabel() {
    // The content description names the action for screen readers, since the icon has no visible
    // text.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.Send,
        contentDescription = "Confirmar visita por WhatsApp",
        modifier = Modifier.size(18.dp),
        tint = Color(0xFF25D366)
    )
}
