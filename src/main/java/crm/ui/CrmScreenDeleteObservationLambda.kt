package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.size
import b.c.c.Icon
import b.c.c.a.Icons
import b.c.c.a.b.DeleteOutline
import b.c.e.Modifier
import b.c.e.t.dp

/**
 * Shared delete icon in the theme's primary blue; its content description tells screen readers
 * what the icon does.
 */
internal object CrmScreenDeleteObservationLambda {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.DeleteOutline, contentDescription = "Excluir observação", modifier = Modifier.size(14.dp), tint = ThemeTokens.primaryBlue())
    }
}
