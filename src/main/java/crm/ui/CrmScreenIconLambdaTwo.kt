package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.size
import b.c.c.Icon
import b.c.c.a.Icons
import b.c.c.a.b.Search
import b.c.e.Modifier
import b.c.e.t.dp

/**
 * A null content description marks the search icon as decorative, so the field's label must
 * describe it.
 */
internal object CrmScreenIconLambdaTwo {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null, modifier = Modifier.size(18.dp))
    }
}
