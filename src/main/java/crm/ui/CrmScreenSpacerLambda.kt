package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.Spacer
import b.c.b.c.height
import b.c.b.d.c
import b.c.e.Modifier
import b.c.e.t.dp

/**
 * Runs in the c receiver scope and adds 8 dp of vertical gap.
 */
internal object CrmScreenSpacerLambda {
    val instance: @Composable c.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
