/*
 * Defines fixed Compose slot content for a team screen: labels for text fields and buttons, a
 * delete icon, and a panel describing the team plan. Each piece is a parameterless composable
 * lambda stored as a property, so callers pass it into a `label`, `content` or `icon` slot. The
 * `RowScope` ones fit button content slots; the rest fit plain slots. None hold state or take
 * input, so every string is fixed. Colors come from `ThemeTokens` calls made inside the lambdas,
 * so they are read during composition rather than stored.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each property is set once when the object is first used, so every caller gets the same lambda
 * instance.
 */
object EquipePanelLambdas {

    // ── okButton lambda ───────────────────────────────────────────

    val okButton: @Composable RowScope.() -> Unit = {
        Text("OK", style = MaterialTheme.typography.body2)
    }

    // ── companyNameField lambda ───────────────────────────────────

    val companyNameField: @Composable () -> Unit = {
        Text("Nome da imobiliária / equipe")
    }

    // ── managerNameField lambda ───────────────────────────────────

    val managerNameField: @Composable () -> Unit = {
        Text("Seu nome (como gestor)")
    }

    // ── createTeamPanel lambda (Column content) ───────────────────

    val createTeamPanel: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Heading. The explicit color, weight and 0.8.sp letter spacing override the matching
            // values in the body2 style.
            Text(
                "CRIAR EQUIPE — PLANO IMOBILIÁRIA",
                color = ThemeTokens.accent(),
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.8.sp,
                style = MaterialTheme.typography.body2
            )
            // Only this line uses body1, which sets the intro sentence apart from the body2 text
            // around it.
            Text(
                "Criar e gerenciar uma equipe é exclusivo do plano Imobiliária:",
                color = ThemeTokens.textPrimary(),
                style = MaterialTheme.typography.body1
            )
            // The three bullets are one string joined with newlines, so they render as a single
            // Text. The Column's 8.dp gap applies only between separate Text calls, not between
            // these lines.
            Text(
                "• Carteira compartilhada entre os corretores\n" +
                "• Painel do gestor com o pipeline de todos\n" +
                "• Relatórios de desempenho por corretor",
                color = ThemeTokens.textSecondary(),
                style = MaterialTheme.typography.body2
            )
            // Uses the heading's accent color and bold weight so the price stands out.
            Text(
                "R$ 29,90/corretor/mês · mínimo 3 corretores",
                color = ThemeTokens.accent(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )
            // The muted color marks this closing contact line as secondary. It is plain text with
            // no click handling.
            Text(
                "Fale com a gente para ativar: contato@vendas.example",
                color = ThemeTokens.textMuted(),
                style = MaterialTheme.typography.body2
            )
        }
    }

    // ── inviteCodeField lambda ────────────────────────────────────

    val inviteCodeField: @Composable () -> Unit = {
        Text("Código de convite")
    }

    // ── managerNameLabel lambda ───────────────────────────────────

    val managerNameLabel: @Composable () -> Unit = {
        Text("Seu nome")
    }

    // ── joinTeamButton lambda ─────────────────────────────────────

    val joinTeamButton: @Composable RowScope.() -> Unit = {
        Text("Entrar na equipe", fontWeight = FontWeight.Bold)
    }

    // ── removeFromTeam lambda ─────────────────────────────────────

    val removeFromTeam: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            "Remover da equipe",
            Modifier.size(15.dp),
            tint = ThemeTokens.textMuted()
        )
    }

    // ── confirmButton lambda ──────────────────────────────────────

    val confirmButton: @Composable RowScope.() -> Unit = {
        Text("Confirmar", color = Color.White, fontWeight = FontWeight.Bold)
    }

    // ── cancelButton lambda ───────────────────────────────────────

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }
}
