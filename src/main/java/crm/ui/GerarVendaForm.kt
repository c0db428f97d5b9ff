/*
 * Renders the sale-entry form from five caller-owned MutableState holders: a description, a value,
 * a date, a saving flag and an error message. Each edit writes straight back into its holder and
 * clears the error. The caller reads the fields, runs the save and sets the saving flag or error
 * message. While saving is true, every input is disabled.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun GerarVendaForm(
    textState: MutableState<String>,
    savingState: MutableState<Boolean>,
    errorState: MutableState<String>,
    commissionState: MutableState<String>,
    dateState: MutableState<String>
) {
    // Reading each holder's value during composition subscribes this function to it, so any write,
    // from here or from the caller, recomposes the form with fresh values.
    val text = textState.value
    val saving = savingState.value
    val error = errorState.value
    val commissionInput = commissionState.value
    val date = dateState.value
    val commission = commissionInput

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // take(120) truncates instead of rejecting, so pasting 150 characters keeps the first 120;
        // maxLines = 3 caps the visible height, not the length.
        OutlinedTextField(
            value = text,
            onValueChange = { value ->
                textState.value = value.take(120)
                errorState.value = ""
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp),
            enabled = !saving,
            label = CrmScreenSaleInfoLabelLambda.instance,
            maxLines = 3,
            shape = ThemeTokens.controlShape(),
            colors = ThemeTokens.fieldColors()
        )

        // Nothing is filtered or parsed here, so input such as "199,90" or stray letters is stored
        // as typed, and turning it into a number is left to whoever reads commissionState.
        OutlinedTextField(
            value = commission,
            onValueChange = { value ->
                commissionState.value = value
                errorState.value = ""
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !saving,
            label = { Text("Valor (ex: 199,90)") },
            singleLine = true,
            shape = ThemeTokens.controlShape(),
            colors = ThemeTokens.fieldColors()
        )

        // An empty date stands for today, as the label says. The field is read-only, so the value
        // arrives only through DateField's own picker.
        DateField(
            label = "Data da venda (vazio = hoje)",
            value = date,
            onValueChange = { value ->
                dateState.value = value
                errorState.value = ""
            },
            enabled = !saving,
            readOnly = true
        )
        // This hint is always shown, whatever the state, as guidance for the date field above.
        Text(
            "Venda antiga? Informe a data real — ela entra no mês certo do Financeiro, sem inflar as métricas atuais.",
            color = ThemeTokens.textMuted(),
            style = MaterialTheme.typography.caption
        )

        // The error line takes space only while a message is set; any field edit clears it.
        if (error.isNotEmpty()) {
            Text(
                text = error,
                color = ThemeTokens.danger(),
                style = MaterialTheme.typography.caption
            )
        }
    }
}
