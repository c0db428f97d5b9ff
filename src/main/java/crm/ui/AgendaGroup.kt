/*
 * A titled group of agenda leads shown with one accent colour.
 */
package crm.ui

import androidx.compose.ui.graphics.Color
import crm.model.Lead

data class AgendaGroup(
    val title: String,
    val leads: List<Lead>,
    val accent: Color,
)
