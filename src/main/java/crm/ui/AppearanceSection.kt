/*
 * Renders the appearance settings block: a caption, a label pair whose subtitle follows the
 * dark-mode flag, and a switch. The switch reads its checked value from the caller's MutableState,
 * while a toggle goes through setDarkMode, which writes the global ThemeState.darkMode and then
 * stores the choice in PreferencesStore as "dark" or "light" under "theme_mode".
 */
package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.PreferencesStore

/**
 * Recomposes whenever isDarkModeState.value changes, since both the subtitle and the switch read
 * it during composition.
 */
@Composable
fun AppearanceSection(isDarkModeState: MutableState<Boolean>) {
    Column(
        modifier = Modifier
            .padding(20.dp)
    ) {
        Text(
            text = "APARÊNCIA",
            color = ThemeTokens.textMuted,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.8.sp,
            style = MaterialTheme.typography.caption
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the row width left after the switch, which
            // keeps the switch at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Tema Escuro",
                    color = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.body2
                )

                Text(
                    text = if (isDarkModeState.isDarkMode()) "Interface com fundo escuro" 
                           else "Interface com fundo claro",
                    color = ThemeTokens.textSecondary,
                    style = MaterialTheme.typography.caption
                )
            }

            // The switch shows isDarkModeState, but a toggle writes only ThemeState.darkMode, so
            // its position changes only when the caller passes that same state object or copies it
            // back.
            Switch(
                checked = isDarkModeState.isDarkMode(),
                onCheckedChange = { setDarkMode(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = ThemeTokens.accent,
                    checkedTrackColor = ThemeTokens.accent.copy(alpha = 0.5f),
                    uncheckedThumbColor = ThemeTokens.textSecondary,
                    uncheckedTrackColor = ThemeTokens.border
                )
            )
        }
    }
}

/**
 * Sets the in-memory flag before persisting it; for example, isDark = false stores "light" under
 * "theme_mode".
 */
private fun setDarkMode(isDark: Boolean) {
    ThemeState.darkMode.value = isDark
    PreferencesStore.putString("theme_mode", if (isDark) "dark" else "light")
}

private fun MutableState<Boolean>.isDarkMode(): Boolean {
    return this.value
}
