/*
 * Shows one secondary-colored paragraph about leaving a team: when disbanding is true it says the
 * team ends for every member, otherwise that only the user stops sharing portfolios.
 */
package crm.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DisbandTeamContent(disbanding: Boolean) {
    Text(
        if (disbanding)
            "A equipe será desfeita para todos os membros. Cada corretor mantém a própria carteira, mas o compartilhamento acaba."
        else
            "Você deixará de ver a carteira da equipe e o gestor deixará de ver a sua. Seus clientes continuam com você.",
        color = ThemeTokens.textSecondary(),
        style = MaterialTheme.typography.body2,
    )
}
