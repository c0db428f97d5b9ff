package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

/**
 * Button content in the medium weight; the scope is not read.
 */
object AddTemplateButton {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = "+ Adicionar modelo", fontWeight = FontWeight.Medium)
    }
}
