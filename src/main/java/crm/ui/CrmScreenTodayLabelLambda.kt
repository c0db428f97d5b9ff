/*
 * Provides row-scoped button content showing Hoje in medium weight, keeping the ambient colour and
 * style.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

internal object CrmScreenTodayLabelLambda {
    val instance: @Composable RowScope.() -> Unit = {
        Text("Hoje", fontWeight = FontWeight.Medium)
    }
}
