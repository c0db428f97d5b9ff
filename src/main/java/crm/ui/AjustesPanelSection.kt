/*
 * Renders the account header of a settings panel: a muted bold CONTA caption above the given
 * title, with a Sair text button on the same row that calls onClick. The button has no loading or
 * enabled gate, so every tap reaches onClick.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AjustesPanelSection(private val onClick: () -> Unit, private val title: String) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(20.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text column all the width the button does not need. This pushes
            // Sair to the row's end and lets a long title wrap instead of squeezing the button.
            Column(Modifier.weight(1f)) {
                Text(
                    "CONTA",
                    color = ThemeTokens.textMuted,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.8.sp,
                    style = MaterialTheme.typography.caption,
                )
                // The 4 dp spacer separates the caption from the title, while the row's 20 dp
                // padding surrounds both and the button.
                Spacer(Modifier.height(4.dp))
                Text(
                    title,
                    color = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle1,
                )
            }

            TextButton(onClick = onClick) {
                Text("Sair")
            }
        }
    }
}
