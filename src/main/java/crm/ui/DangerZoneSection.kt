/*
 * Renders the account-deletion warning block: a caption in the danger color, a text saying that
 * deletion is permanent, and a full-width outlined button. The button deletes nothing itself; it
 * only sets the caller's showDeleteDialog flag to true, and whatever observes that flag handles
 * the rest.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DangerZoneSection(showDeleteDialog: MutableState<Boolean>) {
    // spacedBy(10.dp) puts even gaps between the caption, the warning text and the button without
    // separate spacers.
    Column(
        modifier = Modifier
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = "ZONA DE PERIGO",
            color = ThemeTokens.danger,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.8.sp,
            style = MaterialTheme.typography.caption
        )

        Text(
            text = "Excluir sua conta remove permanentemente todos os clientes, " +
                   "atendimentos, vendas, imóveis e negociações. Esta ação não pode " +
                   "ser desfeita.",
            color = ThemeTokens.textSecondary,
            style = MaterialTheme.typography.caption
        )

        // A click only sets the shared flag to true, and a repeated click leaves it true. The
        // border uses the danger color at half alpha, and DeleteAccountButton supplies the label.
        OutlinedButton(
            onClick = { showDeleteDialog.value = true },
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            shape = ThemeTokens.controlShape,
            border = BorderStroke(1.dp, ThemeTokens.danger.copy(alpha = 0.5f)),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = ThemeTokens.danger),
            content = { DeleteAccountButton() }
        )
    }
}
