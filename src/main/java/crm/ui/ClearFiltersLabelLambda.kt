package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.aj
import b.c.c.L
import b.c.c.a.a_2
import b.c.e.j_2

/**
 * Stateless composable lambda exposed as one shared instance; renders the clear-filters icon at 20
 * size.
 */
internal class ClearFiltersLabelLambda : @Composable () -> Unit {
    companion object {
        val instance = ClearFiltersLabelLambda()
    }

    @Composable
    override fun invoke() {
        L.a(
            imageVector = b.c.c.a.b.f.a(a_2.a()),
            contentDescription = "Limpar filtros",
            modifier = aj.c(j_2.b, b.c.e.t.d.c(20.0f)),
            tint = ThemeTokens.filterIconTint()
        )
    }
}
