/*
 * Renders one lead as a full-width row holding a person icon button and the lead's name, with a
 * themed divider underneath. Text and divider colors come from ThemeTokens rather than the
 * Material palette.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.model.Lead

@Composable
private fun LeadItemContent(onClick: () -> Unit, lead: Lead) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Filling the width gives the weighted name room to stretch, and the end padding keeps the
        // text 16dp off the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the icon button calls onClick; tapping the name text does nothing.
            IconButton(onClick = onClick) {
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = null
                )
            }
            // Weight 1f gives the name whatever width the icon leaves, and maxLines = 1 keeps long
            // names from wrapping.
            Text(
                text = lead.name,
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                modifier = Modifier.weight(1f),
                color = ThemeTokens.textPrimary
            )
        }
        Divider(
            color = ThemeTokens.divider
        )
    }
}
