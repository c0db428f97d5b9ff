/*
 * Renders the manager's team-creation form: a header, a team-name field and an own-name field, and
 * a create button. Both fields read and write caller-owned MutableState, so the caller sees every
 * keystroke. The caller can also reset the values. The button passes both values, trimmed, to
 * onCreate. While inTeam is true, the fields and the button are disabled.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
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
 * Sou o gestor: nome da equipe e o seu nome. O botão só habilita fora de equipe
 * e com os dois campos preenchidos.
 */
@Composable
internal fun CreateTeamContent(
    inTeam: Boolean,
    onCreate: (name: String, myName: String) -> Unit,
    nameState: MutableState<String>,
    myNameState: MutableState<String>
) {
    // Delegated properties write straight into the caller's MutableState, so the text stays with
    // the caller and is not kept by this composable.
    var name by nameState
    var myName by myNameState

    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "SOU O GESTOR — CRIAR EQUIPE",
            color = ThemeTokens.accent,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.8.sp,
            style = MaterialTheme.typography.body1
        )
        // Text is stored exactly as typed; trimming happens only when onCreate is called. When
        // inTeam is true the field is disabled, but its value is still shown.
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !inTeam,
            label = { Text("Nome da equipe") },
            singleLine = true,
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors()
        )
        // Same binding and disabling rules as the team-name field, but it writes to myNameState.
        OutlinedTextField(
            value = myName,
            onValueChange = { myName = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !inTeam,
            label = EquipePanelLambdas.managerNameField,
            singleLine = true,
            shape = ThemeTokens.controlShape,
            colors = ThemeTokens.fieldColors()
        )
        // Blank or whitespace-only values keep the button off, and the click trims both values, so
        // onCreate never receives an empty or padded team name or own name while inTeam is false.
        val canGo = !inTeam && name.isNotBlank() && myName.isNotBlank()
        // For example, with inTeam false, name " Alfa " and myName "Ana", the button is enabled
        // and a click calls onCreate("Alfa", "Ana").
        Button(
            onClick = { onCreate(name.trim(), myName.trim()) },
            modifier = Modifier.fillMaxWidth().height(46.dp),
            enabled = canGo,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = ThemeTokens.controlShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
        ) { SemEquipeButtonLambda(inTeam).content(this) }
    }
}

/**
 * Chooses the button text from inTeam alone. True shows the already-in-a-team message; false shows
 * the create label.
 */
@Composable private fun SemEquipeButtonLabel(inTeam: Boolean) {
    Text(
        if (inTeam) "Você já está em uma equipe." else "CRIAR EQUIPE",
        fontWeight = FontWeight.SemiBold
    )
}
