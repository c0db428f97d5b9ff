package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.size
import b.c.c.Icon
import b.c.c.a.Icons
import b.c.c.a.b.HelpOutline
import b.c.e.Modifier
import b.c.e.t.dp

/**
 * A null content description marks this help icon as decorative, so nearby text must explain it.
 */
internal object CrmScreenIconLambda {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.HelpOutline, contentDescription = null, modifier = Modifier.size(14.dp))
    }
}
