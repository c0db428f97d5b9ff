/*
 * Validates the sale form on confirm and, if every check passes, launches the save in the given
 * scope. Checks run in order (description, commission, date), and only the first failure is
 * written to errorState. The button stays disabled while isSaving is true.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

@Composable
internal fun GerarVendaConfirmButton(
    scope: CoroutineScope,
    commissionState: MutableState<String>,
    saleDateState: MutableState<String>,
    descriptionState: MutableState<String>,
    errorState: MutableState<String>,
    isSaving: MutableState<Boolean>,
    onDone: () -> Unit,
    save: suspend (String, Double, LocalDate?) -> Unit,
) {
    val onConfirm: () -> Unit = {
        val commissionValue = commissionState.value.replace(",", ".").toDoubleOrNull()
        val saleDate = saleDateState.value.takeIf { it.isNotEmpty() }?.let { parseDate(it) }
        when {
            descriptionState.value.isBlank() -> errorState.value = "Informe o que foi vendido."
            // Rejects zero and negative commissions as well as text that cannot be parsed.
            commissionValue == null || commissionValue <= 0 -> errorState.value = "Valor da comissão inválido."
            saleDateState.value.isNotEmpty() && saleDate == null -> errorState.value =
                "Data inválida. Use dd/mm/aaaa ou deixe vazio para hoje."
            else -> scope.launch {
                GerarVendaSubmitCoroutine(isSaving, save, commissionValue, saleDate, descriptionState, onDone, errorState)
            }
        }
    }
    Button(
        onClick = onConfirm,
        enabled = !isSaving.value,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp),
        shape = ThemeTokens.controlShape(),
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent()),
    ) {
        GerarVendaSaveButton(isSaving)
    }
}
