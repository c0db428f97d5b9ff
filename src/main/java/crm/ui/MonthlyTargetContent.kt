/*
 * Shows a monthly sales target card where the user types a target and saves it. Once a positive
 * target exists, the card also shows a progress bar and sales against the target. Edits go through
 * updateInput, which stores the text and clears any error. Saving goes through saveMonthlyTarget,
 * which either sets an error or updates the target and persists it. Progress is not derived here;
 * the caller passes it in along with current sales.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.PreferencesStore
import crm.formatCurrency

/**
 * Input, error and target are MutableState, so when the helpers change them, this card recomposes,
 * and so does any caller that reads the same states.
 */
@Composable
fun MonthlyTargetContent(
    progress: Float,
    input: MutableState<String>,
    error: MutableState<String>,
    target: MutableState<Double>,
currentSales: Double
) {
    Column(modifier = Modifier.padding(20.dp),verticalArrangement = Arrangement.spacedBy(12.dp)){
        Text(
            "Meta do M\u00eas",
            color = ThemeTokens.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = input.value,
                onValueChange = { updateInput(input, error, it) },
                modifier = Modifier.weight(1f),
                label = { Text("0,00") },
                isError = error.value.isNotEmpty(),
                singleLine = true,
                shape = ThemeTokens.controlShape,
                colors = ThemeTokens.fieldColors()
            )
            Button(
                onClick = { saveMonthlyTarget(input, error, target) },
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = ThemeTokens.controlShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.brandTeal)
            ) {
                Text("Salvar")
            }
        }
        // The message appears only after a failed save and disappears on the next keystroke,
        // because updateInput empties it.
        if (error.value.isNotEmpty()) {
            Text(error.value, color = ThemeTokens.danger, style = MaterialTheme.typography.body2)
        }
        // saveMonthlyTarget accepts a target of zero, but a zero target hides the bar and the
        // totals entirely.
        if (target.value > 0) {
            // The bar switches to a separate fixed color once progress reaches 1, which means the
            // target has been met.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(ThemeTokens.pillShape),
                color = if (progress >= 1f) Color(0xFF34D399) else ThemeTokens.brandTeal,
                backgroundColor = ThemeTokens.border
            )

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    formatCurrency(currentSales),
                    color = ThemeTokens.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.body2
                )

                // toInt truncates, so progress 0.456 shows as 45%. Nothing here caps the value, so
                // 1.2 shows as 120%.
                Text(
                    "${(progress * 100).toInt()}% da meta",
                    color = ThemeTokens.textSecondary,
                    style = MaterialTheme.typography.body2
                )

                Text(
                    formatCurrency(target.value),
                    color = ThemeTokens.textMuted,
                    style = MaterialTheme.typography.body2
                )

            }
        }
    }
}

private fun updateInput(input: MutableState<String>, error: MutableState<String>, value: String) {
    input.value = value
    error.value = ""
}

// Accepts both comma and dot as decimal separator; negative values are rejected.
private fun saveMonthlyTarget(input: MutableState<String>, error: MutableState<String>, target: MutableState<Double>){
    // Only the comma is swapped, so "1500,50" parses as 1500.5. A thousands-grouped "1.500,00"
    // becomes "1.500.00", fails to parse and produces the error.
    val value = input.value.replace(",", ".").toDoubleOrNull()

    // Zero passes this check. On failure the input text stays as typed, so the user can correct
    // it.
    if (value == null || value < 0) {
        error.value = "Valor inválido."
        return
    }

    // The state is updated before the value is persisted under the "monthly_target" key, so the
    // card shows the new target right away; any earlier error is cleared afterwards.
    target.value = value
    PreferencesStore.putDouble("monthly_target", value)
    error.value = ""
}
