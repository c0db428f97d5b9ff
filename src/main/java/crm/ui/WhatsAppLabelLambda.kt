package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.Q
import b.c.c.aA

/**
 * Unlike the plain labels, this one sets its own colour, weight and style explicitly.
 */
internal class WhatsAppLabelLambda : @Composable ag.() -> Unit {
    companion object {
        val instance = WhatsAppLabelLambda()
    }

    @Composable
    override fun invoke(receiver: ag) {
        aA.a(
            text = "WhatsApp",
            color = b.c.e.g.j.c(),
            fontWeight = b.c.e.s.b.o.e(),
            style = Q.b().h()
        )
    }
}
