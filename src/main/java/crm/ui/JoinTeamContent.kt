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
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sou o corretor: código (6 caracteres, em maiúsculas) + o seu nome.
 * Habilitado só enquanto o usuário não estiver em equipe.
 */
@Composable
internal fun JoinTeamContent(
    inTeam: Boolean,
    onJoin: (code: String, myName: String) -> Unit,
    codeState: MutableState<String>,
    myNameState: MutableState<String>
) {
    // Code and name live in state owned by the caller, so typed text survives this composable
    // leaving composition and the caller can clear it after a join.
    var code by codeState
    var myName by myNameState

    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "SOU CORRETOR — ENTRAR COM CÓDIGO",
            color = ThemeTokens.accent,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.8.sp,
            style = MaterialTheme.typography.body1
        )
        Text("Peça o código de convite ao gestor da sua imobiliária.", color = ThemeTokens.textMuted, style = MaterialTheme.typography.body1)
        // Both fields are disabled while inTeam is true, matching the button rule, so nothing can
        // be edited or sent from inside a team.
        OutlinedTextField(
            value = code,
            onValueChange = { code = it.uppercase().take(6) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !inTeam,
            label = { Text("Código da equipe (6 dígitos)") },
            singleLine = true,
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors()
        )
        // The name is stored as typed; only surrounding whitespace is removed when onJoin is
        // called, and a whitespace-only name keeps the button disabled.
        OutlinedTextField(
            value = myName,
            onValueChange = { myName = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !inTeam,
            label = EquipePanelLambdas.managerNameLabel,
            singleLine = true,
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors()
        )
        // Exactly six characters are required once surrounding spaces are trimmed, as onJoin
        // receives the trimmed code.
        val canGo = !inTeam && code.trim().length == 6 && myName.isNotBlank()
        OutlinedButton(
            onClick = { onJoin(code.trim(), myName.trim()) },
            modifier = Modifier.fillMaxWidth().height(46.dp),
            enabled = canGo,
            shape = ThemeTokens.controlShape,
            border = BorderStroke(1.dp, ThemeTokens.accent.copy(alpha = 0.5f)),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = ThemeTokens.accent)
        ) {
            Text("ENTRAR NA EQUIPE", fontWeight = FontWeight.SemiBold)
        }
    }
}
