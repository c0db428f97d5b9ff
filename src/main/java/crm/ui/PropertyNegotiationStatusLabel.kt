/*
 * Shows a negotiation's status as a small padded, semibold caption, tinted with a color chosen by
 * the caller.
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
import androidx.compose.ui.unit.sp
import crm.model.Negotiation

/**
 * The caller supplies the label map. A status missing from it, or any status when the map is
 * empty, is shown as its raw value.
 */
@Composable
internal fun PropertyNegotiationStatusLabel(labels: Map<String, String>, negotiation: Negotiation, color: Color) = Text(labels[negotiation.status] ?: negotiation.status, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp), color = color, fontSize = 10.sp, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.caption)
