package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.b.c.aj
import b.c.c.L
import b.c.c.a.a_2
import b.c.e.j_2

/**
 * Receiver-typed slot icon; the contentDescription is the only text given for the call action.
 */
internal class CallButtonLambda : @Composable ag.() -> Unit {
    companion object {
        val instance = CallButtonLambda()
    }

    @Composable
    override fun invoke(receiver: ag) {
        // Sized 16, smaller than the 20 used for the clear-filters icon.
        L.a(
            imageVector = b.c.c.a.b.r.a(a_2.a()),
            contentDescription = "Ligar",
            modifier = aj.c(j_2.b, b.c.e.t.d.c(16.0f)),
            tint = ThemeTokens.callIconTint()
        )
    }
}
