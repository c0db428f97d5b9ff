package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.aj
import b.c.c.L
import b.c.c.a.a_2
import b.c.e.j_2

/**
 * Stateless icon label sized 14; the contentDescription is the only text given for this action.
 */
internal class EditMessagesLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = EditMessagesLabelLambda()
    }

    @Composable
    override fun invoke() {
        L.a(
            imageVector = b.c.c.a.b.i.a(a_2.a()),
            contentDescription = "Editar mensagens",
            modifier = aj.c(j_2.b, b.c.e.t.d.c(14.0f)),
            tint = ThemeTokens.editIconTint()
        )
    }
}
