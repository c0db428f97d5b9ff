/*
 * Shows the import button's label: a small white spinner while importing, otherwise text giving
 * how many rows will be imported.
 */
package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ImportLabelContent(
    limit: Int?,
    rows: List<Map<String, String>>,
    importing: Boolean
) {
    // A null limit means all rows; otherwise the smaller value wins, so limit 3 with 5 rows shows
    // 3, and limit 10 with 5 rows shows 5.
    val importCount = minOf(rows.size, limit ?: rows.size)
    if (importing) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp,
            color = Color.White
        )
    } else {
        Text(
            "Importar $importCount cliente(s)",
            color = Color.White,
            fontWeight = FontWeight.Medium
        )
    }
}
