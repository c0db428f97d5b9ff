package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.Q
import b.c.c.aA

object OnboardingScreenKt {
    /**
     * Takes an ag receiver, so it is only callable within that scope.
     */
    val skipButton: @Composable ag.() -> Unit = { aA.a("Pular", style = Q.b().f()) }
}
