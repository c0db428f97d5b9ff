package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * "Excluir" button text lambda.
 * Original: CrmScreen.kt line 3698
 * Signature: RowScope.() -> Unit
 */
val DeleteSaleButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Excluir", color = Color.White, fontWeight = FontWeight.SemiBold)
}
