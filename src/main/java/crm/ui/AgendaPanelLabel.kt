/*
 * Draws the label as a medium-weight caption with 14dp horizontal and 7dp vertical padding.
 */
package crm.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Header text for an agenda panel; accented panels use white, others the muted theme colour.
 */
private class AgendaPanelLabel(
    private val accented: Boolean,
    private val label: String,
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example label()
     * inside another composable.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
            color = if (accented) Color.White else ThemeTokens.textMuted(),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption
        )
    }
}
