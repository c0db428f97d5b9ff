/*
 * Builds one clickable card for the lead at the given index of leads. It resolves that lead's
 * status style and wraps LeadCard in a bordered surface whose click reports that same lead to
 * onLeadClick.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import crm.model.Lead

/**
 * Composable builder for a single lead entry.
 */
@Composable
internal fun LeadListItemContent(leads: List<Lead>, onLeadClick: (Lead) -> Unit, index: Int) {
    // The index must lie within the bounds of leads, or this lookup throws.
    val item = leads[index]
    // A status with no entry in statusStyles falls back to the default style, so an unknown status
    // string still renders.
    val style = ThemeTokens.statusStyles[item.status] ?: ThemeTokens.defaultStatusStyle()
    // The padding comes before clickable in the chain, so the 8dp gap below each card is spacing
    // outside the click target.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clickable(onClick = LeadClickAction(onClick = onLeadClick, lead = item)),
        shape = ThemeTokens.cardShape,
        color = ThemeTokens.surface,
        border = BorderStroke(1.dp, ThemeTokens.border),
        elevation = 0.dp,
    ) {
        LeadCard(style = style, lead = item)
    }
}
