/*
 * Shows the team-action caption in semibold, with the disband wording for the owner and the leave
 * wording for anyone else.
 */
package crm.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun TeamActionLabel(isOwner: Boolean) {
    Text(
        text = if (isOwner) "Desfazer equipe" else "Sair da equipe",
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.subtitle1
    )
}
