package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Only hides the dialog; unlike the confirm button it calls no callback, and the icon has no
 * content description.
 */
@Composable
internal fun PropertyDeleteCancelButton(dialogOpen: MutableState<Boolean>) = TextButton(onClick = { dialogOpen.value = false }, colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.accent)) { Icon(PropertyDeleteCancelIcon, contentDescription = null) }
