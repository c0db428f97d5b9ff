package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.aj
import b.c.c.L
import b.c.c.aA
import b.c.c.a.a_2
import b.c.e.j_2
import b.c.e.t.d

object KanbanBoardKt {
    val searchPlaceholder: @Composable () -> Unit = { aA.a("Buscar por nome ou telefone…", color = ThemeTokens.i()) }
    /**
     * A null content description marks this icon as decorative, so screen readers skip it.
     */
    val cardIcon: @Composable () -> Unit = { L.a(imageVector = b.c.c.a.b.s.a(a_2.a()), contentDescription = null, modifier = aj.c(j_2.b, d.c(18.0f)), tint = ThemeTokens.i()) }
    /**
     * This icon stands alone as a control, so it carries a description for screen readers.
     */
    val moveButton: @Composable () -> Unit = { L.a(imageVector = b.c.c.a.b.c.a(a_2.a()), contentDescription = "Mover", modifier = aj.c(j_2.b, d.c(16.0f)), tint = ThemeTokens.i()) }
}
