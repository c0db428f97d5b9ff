/*
 * Shows a row with an accent-tinted add icon and a caption naming the client's owner and marking
 * the shared team portfolio as view-only. The icon and the text both take their color from
 * ThemeTokens.accent(), so they always change together.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ClientSubtitleContent(clientName: String) {
    Row(
        modifier = Modifier.padding(12.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon and rely on the
        // text beside it.
        Icon(
            Icons.Default.Add,
            contentDescription = null,
            tint = ThemeTokens.accent(),
            modifier = Modifier.size(16.dp)
        )
        Text(
            "Cliente de $clientName \u2014 carteira compartilhada da equipe (somente visualiza\u00e7\u00e3o)",
            color = ThemeTokens.accent(),
            style = MaterialTheme.typography.caption
        )
    }
}
