package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.c.Text
import b.c.e.s.b.FontWeight

/**
 * Button content whose weight comes from FontWeight.e(); the scope is not read.
 */
object AddTemplateButton {
    @Composable
    operator fun invoke(scope: ag) {
        Text(text = "+ Adicionar modelo", fontWeight = FontWeight.e())
    }
}
