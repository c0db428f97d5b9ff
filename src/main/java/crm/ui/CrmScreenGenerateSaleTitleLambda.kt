package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text
import b.c.e.s.b.FontWeight

/**
 * Title in the light theme colour, with the same weight as the lot-return title.
 */
internal object CrmScreenGenerateSaleTitleLambda {
    val instance: @Composable () -> Unit = {
        Text("Gerar Venda", color = ThemeTokens.textLight(), fontWeight = FontWeight.f)
    }
}
