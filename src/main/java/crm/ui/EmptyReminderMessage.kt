package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.U
import b.c.c.Q
import b.c.c.aA
import b.c.e.j_2
import b.c.e.t.d

class EmptyReminderMessage(
    private val filtersApplied: Boolean
) {
    @Composable
    operator fun invoke(scope: b.c.b.d.c) {
        // Telling "no match for the filters" apart from "nothing due today" keeps users from
        // assuming no reminders exist when filters hide them.
        val message = if (filtersApplied) {
            "Nenhum resultado para os filtros aplicados."
        } else {
            "Sem lembretes para hoje."
        }
        // Two padding calls are chained, so the bottom inset comes on top of the vertical 4
        // padding.
        aA(
            text = message,
            color = ThemeTokens.mutedText,
            style = Q.b.h(),
            modifier = j_2.b
                .U(horizontal = d.c(20.0f), vertical = d.c(4.0f))
                .U(bottom = d.c(8.0f))
        )
    }
}
