package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text
import b.c.e.s.b.FontWeight

/**
 * Title in the light theme colour, with the same weight as the sale title.
 */
internal object CrmScreenLoteReturnTitleLambda {
    val instance: @Composable () -> Unit = {
        Text("Retorno de Lote", color = ThemeTokens.textLight(), fontWeight = FontWeight.f)
    }
}
