/*
 * Lays out the body of a KPI card as a left-aligned column with 16dp padding. It shows a small
 * title in the secondary color, a large bold value in the color the caller picks, and a muted
 * subtitle. The caller passes all text already formatted, so this code does no formatting and adds
 * no card container or size.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
    fun KpiCardContent(title: String, value: String, valueColor: Color, subtitle: String){
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.body2,
            color = ThemeTokens.textSecondary
        )
        // The gap above the value (6dp) is wider than the gap below it (2dp), so the value sits
        // closer to its subtitle.
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = value,
            style = MaterialTheme.typography.h5,
            color = valueColor,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = subtitle,
            style = MaterialTheme.typography.body2,
            color = ThemeTokens.textMuted
        )
    }
}
