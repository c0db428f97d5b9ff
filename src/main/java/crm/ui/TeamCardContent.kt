/*
 * Lays out the body of a team card: the team name beside a role badge, a member-count line and,
 * for the owner, a panel showing the team's invite code. Only members.size is read from the member
 * list. The team supplies the name and the code. isOwner picks the badge and decides whether the
 * code appears. The composable holds no state and emits no callbacks, so it reflects only its
 * arguments on each recomposition.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.model.Team
import crm.model.TeamMember

/**
 * isOwner is taken as given and is not compared with team or members here.
 */
@Composable
internal fun TeamCardContent(
    members: List<TeamMember>,
    isOwner: Boolean,
    team: Team,
) {
    // Header row, member count, then the invite panel only when isOwner is true.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all the row width the badge leaves free, so a long name
            // wraps instead of pushing the badge out of the row.
            Text(
                team.name,
                modifier = Modifier.weight(1f),
                color = ThemeTokens.textPrimary(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1,
            )
            // Badge label and colors follow isOwner alone: true reads "GESTOR" in accent colors,
            // false reads "CORRETOR" in neutral colors.
            Surface(
                shape = ThemeTokens.pillShape(),
                color = if (isOwner) ThemeTokens.accent().copy(alpha = 0.15f)
                else ThemeTokens.surfaceVariant(),
            ) {
                Text(
                    if (isOwner) "GESTOR" else "CORRETOR",
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    color = if (isOwner) ThemeTokens.accent() else ThemeTokens.textSecondary(),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
        // Adds "s" for every count but one, so 0 gives "0 membros" and 1 gives "1 membro". The
        // shared-portfolio text is shown whatever isOwner is.
        Text(
            "${members.size} membro${if (members.size != 1) "s" else ""} · carteira compartilhada ativa",
            color = ThemeTokens.textSecondary(),
            style = MaterialTheme.typography.caption,
        )

        // Invite code panel — visível apenas para o gestor
        if (isOwner) {
            // The 4 dp spacer adds to the column's 8 dp spacing on each side, leaving 8 + 4 + 8 =
            // 20 dp between the count line and the panel.
            Spacer(Modifier.height(4.dp))
            Surface(
                shape = ThemeTokens.cardShape(),
                color = ThemeTokens.accent().copy(alpha = 0.08f),
                border = BorderStroke(1.dp, ThemeTokens.accent().copy(alpha = 0.3f)),
            ) {
                // fillMaxWidth stretches the panel to the card's content width, so the three texts
                // are centered across the whole card rather than across the widest text.
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "CÓDIGO DE CONVITE",
                        color = ThemeTokens.textSecondary(),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.sp,
                        style = MaterialTheme.typography.caption,
                    )
                    // The invite code is shown exactly as stored on the team, with no grouping or
                    // formatting. The 6 sp letter spacing only spreads its characters apart for
                    // reading aloud or copying by hand.
                    Text(
                        team.inviteCode,
                        color = ThemeTokens.accent(),
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 6.sp,
                        style = MaterialTheme.typography.h6,
                    )
                    Text(
                        "Compartilhe com seus corretores para entrarem na equipe",
                        color = ThemeTokens.textSecondary(),
                        fontSize = 10.sp,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        }
    }
}
