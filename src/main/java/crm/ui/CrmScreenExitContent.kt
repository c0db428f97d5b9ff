/*
 * Builds the inside of an exit control that sits in a row: a small accent-tinted exit icon, a
 * fixed gap, then the label "Sair" in the same accent colour. Callers hand a RowScope to invoke,
 * which runs Content as an extension on that scope, so it can only be called from composable code
 * already inside a row.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

object CrmScreenExitContent {

    @Composable
    operator fun invoke(scope: RowScope) = scope.Content()

    @Composable
    fun RowScope.Content() {
        // The content description is null, so the text label beside the icon carries its meaning.
        Icon(
            Icons.AutoMirrored.Filled.ExitToApp,
            null,
            modifier = Modifier
                .size(Dp(16f)),
            tint = ThemeTokens.accent(),
        )
        Spacer(
            modifier = Modifier
                .width(Dp(6f))
        )
        Text(
            text = "Sair",
            fontWeight = FontWeight.Normal,
            color = ThemeTokens.accent(),
        )
    }

}
