/*
 * Lays out one settings row, with the "Política de Privacidade" label at the start and a
 * right-pointing arrow at the end, both colored from ThemeTokens. The function takes no parameters
 * and attaches no click handling.
 */
package crm.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun PrivacyPolicySettingsRow() {
    // Padding comes before fillMaxWidth, so the 20dp wraps the filled width and the content spans
    // the available width minus 40dp horizontally. SpaceBetween pushes the label to the start and
    // the arrow to the end.
    Row(
        modifier = Modifier.padding(20.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The explicit color and Medium weight override whatever the h6 style defines for those
        // two properties.
        Text(
            text = "Política de Privacidade",
            color = ThemeTokens.textPrimary(),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.h6
        )
        // Seta girada para apontar para a direita
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(18.dp).graphicsLayer { rotationZ = -90f },
            tint = ThemeTokens.textSecondary()
        )
    }
}
