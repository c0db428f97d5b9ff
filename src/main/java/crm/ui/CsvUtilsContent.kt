package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.RowScope
import b.c.c.Text
import b.c.e.g.Color
import b.c.e.s.b.FontWeight

object CsvUtilsContent {

    /**
     * Both lambdas extend RowScope, so they only render inside a Row-based slot such as a button.
     */
    val closeContent: @Composable RowScope.() -> Unit = {

        Text(
            text = "Fechar",
            fontWeight = FontWeight.e(),
            color = Color.c(),
        )
    }
    val selectFileContent: @Composable RowScope.() -> Unit = {

        Text(
            text = "Selecionar arquivo",
            fontWeight = FontWeight.e(),
            color = Color.c(),
        )
    }

}
