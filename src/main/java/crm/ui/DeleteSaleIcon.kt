package crm.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * "Excluir venda" delete icon lambda.
 * Original: CrmScreen.kt line 3683
 * Signature: () -> Unit
 */
val DeleteSaleIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Delete,
        contentDescription = "Excluir venda",
        tint = ThemeTokens.textMuted,
        modifier = Modifier.size(14.dp)
    )
}
