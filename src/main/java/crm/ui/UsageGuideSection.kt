/*
 * Builds a settings-style row with three parts from start to end: a tinted info badge, a title and
 * subtitle block, and a right-pointing arrow. All colors come from ThemeTokens, and the badge
 * background is the accent color at 12% alpha. The middle column takes all leftover width, which
 * keeps the arrow at the end edge. Unlike PrivacyPolicySettingsRow, the children are separated by
 * a fixed gap instead of SpaceBetween.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun UsageGuideSection() {
    // spacedBy(12.dp) puts 12dp between each pair of the three children. Because padding comes
    // before fillMaxWidth, the content spans the full width minus 40dp.
    Row(
            modifier = Modifier.padding(20.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Ícone antes do título
        Box(
                modifier = Modifier.size(36.dp).background(
                        ThemeTokens.accent().copy(alpha = 0.12f),
                        RoundedCornerShape(10.dp)
                ),
                contentAlignment = Alignment.Center
        ) {
            // The 18dp icon centered in the 36dp box leaves 9dp of tinted background on every
            // side. It uses the full accent color against the 12%-alpha fill.
            Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ThemeTokens.accent()
            )
        }

        // Seção: Guia de Uso
        Column(modifier = Modifier.weight(1f)) {
            // weight(1f) is available on this Column only because it sits directly in the Row's
            // RowScope.
            Text(
                    text = "Guia de Uso",
                    color = ThemeTokens.textPrimary(),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.h6
            )
                // The smaller body2 style and the secondary color rank the subtitle below the
                // title.
                Text(
                        text = "Aprenda a usar cada funcionalidade",
                        color = ThemeTokens.textSecondary(),
                        style = MaterialTheme.typography.body2
                )
        }

        // Seta girada para apontar para a direita
        Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(18.dp).graphicsLayer { rotationZ = -90f },
                tint = ThemeTokens.textSecondary()
        )
    }
}
