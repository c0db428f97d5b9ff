/*
 * Shows a property's status as a small padded, semibold caption, tinted with a color chosen by the
 * caller.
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
import crm.model.Property

/**
 * The raw status is looked up in PropertyStatusLabels, and a status with no entry is shown
 * verbatim.
 */
@Composable
internal fun PropertyListStatusLabel(property: Property, color: Color) = Text(PropertyStatusLabels[property.status] ?: property.status, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp), color = color, fontSize = 10.sp, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.caption)
