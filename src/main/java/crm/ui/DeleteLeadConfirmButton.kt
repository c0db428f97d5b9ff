/*
 * Renders the flat, danger-colored confirm button of the lead deletion dialog, which closes the
 * menu and then requests deletion of the given lead.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import crm.model.Lead

@Composable
internal fun DeleteLeadConfirmButton(
    onClick: (String) -> Unit,
    lead: Lead,
    showMenu: MutableState<Boolean>
) {
    // On click, showMenu is set to false before lead.id goes to onClick, so the menu is already
    // closed when the caller's delete runs; both elevations are zero so the button stays flat even
    // when pressed.
    Button(
        shape = ThemeTokens.controlShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.danger),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        onClick = {
            showMenu.value = false
            onClick(lead.id)
        },
        content = { ExcluirButton() }
    )
}
