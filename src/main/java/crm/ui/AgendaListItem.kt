/*
 * Draws the header row for one agenda group in a lazy list, with the group title on the left and a
 * pill-shaped count badge on the right. The title takes all leftover width through a weight, so a
 * long title is given less room instead of pushing the badge out of the row. The number inside the
 * badge comes from AgendaListCountLabel, which draws over the translucent accent surface set up
 * here.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.AgendaListItem(agenda: AgendaGroup) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = 12.dp, bottom = 8.dp)

    val horizontalArrangement = Arrangement.spacedBy(8.dp)
    val verticalAlignment = Alignment.CenterVertically

    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        val title = agenda.title
        val style = MaterialTheme.typography.caption

        // Modifier.weight is an extension available only in the Row's scope, which is why this
        // modifier is built inside the Row lambda and not with the outer modifier.
        val titleModifier = Modifier.weight(1.0f)

        val titleColor = ThemeTokens.textPrimary
        val fontWeight = FontWeight.Medium

        Text(
            text = title,
            modifier = titleModifier,
            color = titleColor,
            fontWeight = fontWeight,
            letterSpacing = 0.8.sp,
            style = style
        )

        // Count badge tinted with the group's accent color
        Surface(
            shape = ThemeTokens.pillShape,
            color = agenda.accent.copy(alpha = 0.18f)
        ) {
            // The badge background is the accent at 18% alpha and the label text is the full
            // accent, so both follow the same group color.
            AgendaListCountLabel(agenda)
        }
    }
}
