/*
 * Builds the "Mais" panel's vertical menu of four entries (today's appointments, finance, team and
 * settings), each drawn by MaisPanelItem with an icon, a title, a subtitle and the matching
 * callback. Dividers go only between neighbouring entries, never above the first or below the
 * last. The panel holds no state, and each entry's tap action comes entirely from the callback
 * passed in.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Today
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun MaisPanelContent(
    onAppointments: () -> Unit,
    onFinance: () -> Unit,
    onTeam: () -> Unit,
    onSettings: () -> Unit,
) {
    val columnModifier = Modifier
    val arrangement = Arrangement.Top
    // A plain Modifier with top and start placement stacks the entries in call order and adds no
    // extra sizing.
    Column(columnModifier, arrangement, Alignment.Start) {
    MaisPanelItem(
        Icons.Default.Today,
        "Atendimentos de Hoje",
        "Clientes atendidos no dia",
        onAppointments,
    )
    Divider(color = ThemeTokens.divider)
    MaisPanelItem(
        Icons.Default.AttachMoney,
        "Financeiro",
        "Metas, comissões e vendas",
        onFinance,
    )
    Divider(color = ThemeTokens.divider)
    MaisPanelItem(
        Icons.Default.Group,
        "Equipe",
        "Imobiliária: carteira compartilhada e relatórios",
        onTeam,
    )
    Divider(color = ThemeTokens.divider)
    MaisPanelItem(
        Icons.Default.Settings,
        "Configurações",
        "Intervalos, tema, conta",
        onSettings,
    )
    }
}
