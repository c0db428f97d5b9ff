package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.RowScope
import b.c.c.Text
import b.c.e.s.b.FontWeight

/**
 * The RowScope receiver lets this be passed directly as button content.
 */
internal object CrmScreenTodayLabelLambda {
    val instance: @Composable RowScope.() -> Unit = {
        Text("Hoje", fontWeight = FontWeight.e)
    }
}
