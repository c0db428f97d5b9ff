package crm.ui

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.datetime.LocalDate

/**
 * "Gerar Venda" for a lead: what was sold, the commission and an optional date (empty = today).
 * save gets (description, commission, date) and the dialog closes through onDismiss once it
 * succeeds; a failure stays in the dialog as its error line.
 */
@Composable
fun GerarVendaDialog(onDismiss: () -> Unit, save: suspend (String, Double, LocalDate?) -> Unit) {
    // Saves launched from the button run in this scope, which is cancelled when the dialog leaves
    // the composition.
    val scope = rememberCoroutineScope()
    // Each holder is remembered so typed text survives recomposition. The form and the confirm
    // button get the same instances, so the button reads what the form wrote.
    val description = remember { mutableStateOf("") }
    val commission = remember { mutableStateOf("") }
    val saleDate = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val isSaving = remember { mutableStateOf(false) }
    // A back press or an outside tap is ignored while a save runs, so the dialog cannot close
    // mid-save.
    AlertDialog(
        onDismissRequest = { if (!isSaving.value) onDismiss() },
        title = CrmScreenGenerateSaleTitleLambda.instance,
        text = { GerarVendaForm(description, isSaving, error, commission, saleDate) },
        confirmButton = {
            GerarVendaConfirmButton(scope, commission, saleDate, description, error, isSaving, onDismiss, save)
        },
        dismissButton = { GerarVendaDismissButton(isSaving, onDismiss) },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface,
    )
}
