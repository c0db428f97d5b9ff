/*
 * Lays out the scheduling form: a date field, a multi-line description field and an error line,
 * all driven by state holders that the confirm button also reads. Each edit writes its state and
 * clears errorState, so a validation message disappears as soon as the user changes either field.
 * Both inputs are disabled while the loading flag is set.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.datetime.Clock

internal class AgendarDialogFields(
    private val dateState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // minDate is recomputed as today in the system time zone on each recomposition, the
            // same lower bound the confirm button enforces.
            DateField(
                label = "Data do Agendamento",
                value = getDateText(dateState),
                onValueChange = {
                    setDateText(dateState, it)
                    setErrorMessage(errorState, "")
                },
                enabled = !isLoading(loadingState),
                minDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
            )
            // Longer input is cut on each change, so pasting 600 characters keeps the first 500.
            // maxLines only caps the visible height at four lines.
            OutlinedTextField(
                value = getDescriptionText(descriptionState),
                onValueChange = {
                    // a descrição fica limitada a 500 caracteres
                    setDescriptionText(descriptionState, it.take(500))
                    setErrorMessage(errorState, "")
                },
                modifier = Modifier.fillMaxWidth().heightIn(min = 70.dp),
                enabled = !isLoading(loadingState),
                label = { Text("Informações do Agendamento", color = Color.White.copy(0.6f)) },
                maxLines = 4,
                shape = ThemeTokens.controlShape,
                colors = ThemeTokens.fieldColors(),
            )
            val errorText = getErrorMessage(errorState)
            // An empty string means no error, which is what each edit writes, so the caption takes
            // no space until validation fails.
            if (errorText.isNotEmpty()) {
                Text(errorText, color = ThemeTokens.danger, style = MaterialTheme.typography.caption)
            }
        }
    }
}
