/*
 * Builds a settings panel with one row per status. Each row has a switch that turns that status's
 * reminder on or off and, when on, a field for the interval in days. Rows come from reminderItems
 * in list order. They read and write the caller's selectedStates and textStates at the same index.
 * Any edit to a switch or a day field clears messageState.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Status code and label of every status, in list order: one reminder row each. */
internal val reminderItems: List<Pair<String, String>>
    get() = LeadStatus.statusState.value.map { it.code to it.label }

/**
 * Holds no state of its own, so the panel shows only what the three passed-in holders contain.
 */
@Composable
fun ReminderListContent(
    selectedStates: List<MutableState<Boolean>>,
    textStates: List<MutableState<String>>,
    messageState: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            "INTERVALO DE LEMBRETE POR STATUS",
            color = ThemeTokens.textMuted(),
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.8.sp,
            style = MaterialTheme.typography.caption
        )
        // Index i ties status i to selectedStates[i] and textStates[i]. If either list is shorter
        // than the status list, indexing throws.
        reminderItems.forEachIndexed { i, (statusKey, displayLabel) ->
            val palette = ThemeTokens.statusStyles()[statusKey] ?: ThemeTokens.defaultStatusStyle()
            val selected = selectedStates[i].value
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Switch(
                    selected,
                    {
                        selectedStates[i].value = it
                        // Clearing the message removes any text shown from before as soon as a
                        // switch changes.
                        messageState.value = ""
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = ThemeTokens.accent(),
                        checkedTrackColor = ThemeTokens.accent().copy(alpha = 0.4f),
                        uncheckedThumbColor = ThemeTokens.textMuted()
                    )
                )
                // weight(1f) lets the label pill take whatever width is left after the switch and
                // the 90 dp trailing element.
                Surface(
                    modifier = Modifier.weight(1f),
                    shape = ThemeTokens.pillShape(),
                    color = if (selected) palette.background else palette.background.copy(alpha = 0.4f)
                ) {
                    ItemLabelContent(
                        selected = selected,
                        palette = palette,
                        label = displayLabel
                    )
                }
                if (selected) {
                    val days = textStates[i]
                    // Only digits are kept, so typing "1a5" stores "15". An empty field stays
                    // empty, and no upper bound is applied.
                    OutlinedTextField(
                        days.value,
                        { text: String ->
                            days.value = text.filter { it.isDigit() }
                            messageState.value = ""
                        },
                        Modifier.width(90.dp),
                        label = { Text("Dias") },
                        singleLine = true,
                        shape = ThemeTokens.controlShape(),
                        colors = ThemeTokens.fieldColors()
                    )
                } else {
                    // This uses the same 90 dp width as the day field, so the pills line up
                    // whether a row is on or off.
                    Text(
                        "Sem retorno",
                        Modifier.width(90.dp),
                        color = ThemeTokens.textMuted(),
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}
