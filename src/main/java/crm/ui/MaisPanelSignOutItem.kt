/*
 * Draws a full-width, tappable sign-out row: an accent-tinted exit icon inside a faint rounded
 * tile, followed by the "Sair da conta" label in the same accent colour. The row does nothing on
 * tap except hand the tap to onClick.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun MaisPanelSignOutItem(onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp padding lies inside the touch area and the whole
    // padded row, not just its content, responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tile is the accent colour at 12% alpha, so it reads as a faint background behind the
        // fully opaque accent icon.
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(ThemeTokens.accent.copy(alpha = 0.12f), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no content description; the clickable row merges its children's
            // semantics, so accessibility services announce the label text for the whole item.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ExitToApp,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ThemeTokens.accent,
            )
        }
        // Shares the accent colour with the icon, so the icon and the label appear as one item.
        Text(
            "Sair da conta",
            style = MaterialTheme.typography.labelLarge,
            color = ThemeTokens.accent,
            fontWeight = FontWeight.Medium,
        )
    }
}
