/*
 * Shows the IMÓVEIS section header with the number of properties.
 */
package crm.ui

import androidx.compose.runtime.Composable
import crm.model.Property

@Composable
internal fun PropertyCountHeader(properties: List<Property>) {
    SectionHeader(label = "IMÓVEIS", count = properties.size)
}
