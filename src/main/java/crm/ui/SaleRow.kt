package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.AlertDialog
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import crm.model.Sale

/**
 * One sale of the lead detail: the financial panel's sale line with a delete icon that asks for
 * confirmation before onDelete gets the sale's id.
 */
@Composable
fun SaleRow(sale: Sale, onDelete: (String) -> Unit) {
    // Uses plain remember rather than a saveable state, so an open confirmation is lost if the row
    // leaves composition.
    val showDelete = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Passes an empty leadName, since the row is shown inside the lead detail.
        Column(modifier = Modifier.weight(1f)) { FinSaleRow(sale, leadName = "") }
        IconButton(onClick = { showDelete.value = true }, content = DeleteSaleIcon)
    }
    if (showDelete.value) {
        // Wraps onDelete so the dialog never handles the id. The dialog is composed after the Row,
        // not inside it.
        DeleteSaleDialog(sale, showDelete) { onDelete(sale.id) }
    }
}

/** "Excluir venda" confirmation; the red button closes the dialog and runs onDelete. */
@Composable
internal fun DeleteSaleDialog(sale: Sale, dialogState: MutableState<Boolean>, onDelete: () -> Unit) {
    // Both dismiss paths only close the dialog; the sale is deleted only through the confirm
    // button.
    AlertDialog(
        onDismissRequest = { dialogState.value = false },
        title = DeleteSaleDialogTitle,
        text = { DeleteSaleConfirmText(sale)() },
        confirmButton = { DeleteSaleConfirmButton(onDelete, dialogState) },
        dismissButton = { TextButton(onClick = { dialogState.value = false }, content = CancelSaleButtonLambda) },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface,
    )
}
