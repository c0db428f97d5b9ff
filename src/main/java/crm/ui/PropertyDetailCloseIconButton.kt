package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Only hides the dialog; unlike the dismiss button it calls no callback, and the icon has no
 * content description.
 */
@Composable
internal fun PropertyDetailCloseIconButton(dialogOpen: MutableState<Boolean>) = TextButton(onClick = { dialogOpen.value = false }, colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.accent)) { Icon(PropertyDetailCancelButton, contentDescription = null) }
