/*
 * Builds row-scoped button content that invites the user to register a first client. It places a
 * white 16 dp account icon, a 6 dp horizontal gap and medium-weight white text in body2
 * typography, in that order.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object CrmScreenFirstClientLambda {
    /**
     * The RowScope receiver lays the three children out side by side. The icon's null content
     * description means accessibility services announce only the text.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.AccountCircle, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.White)
        Spacer(Modifier.width(6.dp))
        Text("Cadastrar primeiro cliente", color = Color.White, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.body2)
    }
}
