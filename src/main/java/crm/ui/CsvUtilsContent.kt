/*
 * Holds two composable label lambdas typed as RowScope.() -> Unit, so each can be passed directly
 * as a row content slot.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object CsvUtilsContent {

    /**
     * Draws a single white, medium-weight label reading "Fechar".
     */
    val closeContent: @Composable RowScope.() -> Unit = {

        Text(
            text = "Fechar",
            fontWeight = FontWeight.Medium,
            color = Color.White,
        )
    }
    /**
     * Draws a single white, medium-weight label reading "Selecionar arquivo".
     */
    val selectFileContent: @Composable RowScope.() -> Unit = {

        Text(
            text = "Selecionar arquivo",
            fontWeight = FontWeight.Medium,
            color = Color.White,
        )
    }

}
