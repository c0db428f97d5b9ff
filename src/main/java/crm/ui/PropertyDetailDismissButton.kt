package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

/**
 * Closes the dialog first, then calls onDismiss, so the callback runs with dialogOpen already
 * false.
 */
@Composable
internal fun PropertyDetailDismissButton(onDismiss: () -> Unit, dialogOpen: MutableState<Boolean>) = Button(onClick = { dialogOpen.value = false; onDismiss() }, shape = ThemeTokens.controlShape, colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.danger), elevation = ButtonDefaults.elevation(0.dp, 0.dp)) { Text(DismissLabel) }
