/*
 * A single app-wide dark-mode flag kept in Compose state, starting dark.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ThemeState {
    val darkMode: MutableState<Boolean> = mutableStateOf(true)
}
