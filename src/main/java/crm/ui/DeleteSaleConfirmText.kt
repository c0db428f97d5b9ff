/*
 * Shows the question asking to confirm deleting a sale, quoting the sale's itemsSold text, in the
 * theme's primary text color and body2 style.
 */
package crm.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import crm.model.Sale

internal class DeleteSaleConfirmText(
    private val sale: Sale,
) {
    @Composable
    operator fun invoke() {
        Text(
            "Tem certeza que deseja excluir a venda \"${sale.itemsSold}\"?",
            color = ThemeTokens.textPrimary(),
            style = MaterialTheme.typography.body2
        )
    }
}
