/*
 * Draws a compact metric cell as a value over a small label, stacked top-left in a padded column.
 * The constructor values are fixed per instance, so a different figure needs a new object, and
 * invoke must be called from composition.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Two-line member figure: the value in its own colour above a smaller secondary label line.
 */
internal class MemberMetricContent(
    private val value: String,
    private val valueColor: Color,
    private val label: String
) {

    @Composable
    fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With maxLines = 1 a long value is clipped rather than wrapped, so the cell keeps a
            // one-line height.
            Text(
                text = value,
                color = valueColor,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )

            // The explicit 9.sp overrides the caption style's size while its other attributes
            // still apply, and the colour comes from the theme rather than the caller.
            Text(
                text = label,
                color = ThemeTokens.textSecondary(),
                fontSize = 9.sp,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
