package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

/**
 * Closes the dialog first, then calls onConfirm, so the callback runs with dialogOpen already
 * false.
 */
@Composable
internal fun PropertyDeleteConfirmButton(onConfirm: () -> Unit, dialogOpen: MutableState<Boolean>) = Button(onClick = { dialogOpen.value = false; onConfirm() }, shape = ThemeTokens.controlShape, colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.danger), elevation = ButtonDefaults.elevation(0.dp, 0.dp)) { Text(PropertyDeleteLabel) }
