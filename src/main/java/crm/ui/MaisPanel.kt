package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The "Mais" menu: today's appointments, finance, team and settings, then CSV import and export,
 * then sign-out. Each entry calls its own callback.
 */
@Composable
fun MaisPanel(
    onAppointments: () -> Unit,
    onFinance: () -> Unit,
    onTeam: () -> Unit,
    onSettings: () -> Unit,
    onImport: () -> Unit,
    onExport: () -> Unit,
    onSignOut: () -> Unit,
) {
    val exported = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(ThemeTokens.background).verticalScroll(rememberScrollState())) {
        MaisPanelContent(onAppointments, onFinance, onTeam, onSettings)
        Divider(color = ThemeTokens.divider)
        MaisPanelExportItem(onImport, onExport, exported)
        Divider(color = ThemeTokens.divider)
        MaisPanelSignOutItem(onSignOut)
    }
}

/** One menu entry: a tinted icon tile, the title and a subtitle; the whole row is clickable. */
@Composable
internal fun MaisPanelItem(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(36.dp).background(ThemeTokens.accent.copy(alpha = 0.12f), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = ThemeTokens.accent)
        }
        Column(Modifier.weight(1f)) {
            Text(title, color = ThemeTokens.textPrimary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.body1)
            Text(subtitle, color = ThemeTokens.textSecondary, style = MaterialTheme.typography.caption)
        }
    }
}
