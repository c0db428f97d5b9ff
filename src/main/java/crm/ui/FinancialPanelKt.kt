package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.Q
import b.c.c.aA
import b.c.e.g.j
import b.c.e.s.b.o

object FinancialPanelKt {
    val commissionLabel: @Composable () -> Unit = { aA.a("Meta de Comissão (R$)") }
    /**
     * Button contents take an ag receiver, so they can only be invoked inside that scope; the
     * plain labels here need none.
     */
    val saveButton: @Composable ag.() -> Unit = { aA.a("Salvar", color = j.c(), fontWeight = o.e()) }
    val clearButton: @Composable ag.() -> Unit = { aA.a("Limpar", color = ThemeTokens.i(), style = Q.b().h()) }
    val searchButton: @Composable () -> Unit = { aA.a("Buscar venda") }
    val saleSearchPlaceholder: @Composable () -> Unit = { aA.a("Ex: Q241 ou nome do cliente", style = Q.b().f()) }
}
