package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.RowScope
import b.c.b.c.Spacer
import b.c.b.c.size
import b.c.b.c.width
import b.c.c.Icon
import b.c.c.MaterialTheme
import b.c.c.Text
import b.c.c.a.Icons
import b.c.c.a.b.AccountCircle
import b.c.e.Modifier
import b.c.e.g.Color
import b.c.e.s.b.FontWeight
import b.c.e.t.dp

/**
 * The icon and text share the Color.c tint so they read as one action. The icon has no description
 * because the text carries the meaning, and a 6 dp spacer separates them.
 */
internal object CrmScreenFirstClientLambda {
    val instance: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.AccountCircle, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.c)
        Spacer(Modifier.width(6.dp))
        Text("Cadastrar primeiro cliente", color = Color.c, fontWeight = FontWeight.e, style = MaterialTheme.typography.f)
    }
}
