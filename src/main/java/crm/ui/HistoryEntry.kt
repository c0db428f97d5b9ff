/*
 * Draws one interaction-history record as a row with two columns. The left column holds an accent
 * dot, an optional scheduled date, the timestamp and the notes. The right column holds the
 * actions: an outcome pill when history.type is one of four scheduling outcomes, otherwise an edit
 * button if onEdit is given, and a delete button in every case. The outcome's text and colour
 * travel as a Pair into HistoryEntryLabel, which sits inside a tinted Surface here.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import crm.model.InteractionHistory

import kotlinx.datetime.Instant

/**
 * Passing null for onEdit hides the edit button. onDelete is required because delete is always
 * shown.
 */
@Composable
internal fun HistoryEntry(history: InteractionHistory, onEdit: (() -> Unit)?, onDelete: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives this column the width left after the action column is measured, so long
        // notes wrap instead of pushing the buttons out.
        Column(Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A pill-shaped Surface around an 8dp spacer draws a small filled accent dot.
                Surface(
                    shape = ThemeTokens.pillShape,
                    color = ThemeTokens.accent,
                    elevation = 0.dp,
                ) {
                    Spacer(Modifier.size(8.dp))
                }
                // The date appears only when the record has one. The value is read as epoch
                // milliseconds.
                if (history.scheduledDate != null) {
                    Text(
                        Instant.fromEpochMilliseconds(history.scheduledDate).formatDate(),
                        color = ThemeTokens.accent,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            Text(
                history.timestamp.formatTimestamp(),
                color = ThemeTokens.textSecondary,
                style = MaterialTheme.typography.caption,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = history.notes,
                color = ThemeTokens.textPrimary,
                style = MaterialTheme.typography.body2,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Matching is exact and case-sensitive. For example, "AGENDAMENTO_CONCLUIDO" gives
            // "Concluído" in green, while any other type, including an unknown one, gives null.
            val outcomeLabel: Pair<String, Color>? = when (history.type) {
                "AGENDAMENTO_REAGENDOU" -> Pair("Reagendou", Color(0xFF60A5FA))
                "AGENDAMENTO_CONCLUIDO" -> Pair("Concluído", Color(0xFF34D399))
                "AGENDAMENTO_AUSENTE" -> Pair("Ausente", Color(0xFFFB923C))
                "AGENDAMENTO_CANCELOU" -> Pair("Cancelou", Color(0xFFFC8181))
                else -> null
            }
            // An outcome pill takes precedence over edit, so a record with an outcome never shows
            // the edit button even when onEdit is non-null.
            if (outcomeLabel != null) {
                // The background is the label colour at 15% alpha, while the text keeps the full
                // colour, so the two contrast.
                Surface(
                    shape = ThemeTokens.pillShape,
                    color = outcomeLabel.second.copy(alpha = 0.15f),
                    elevation = 0.dp,
                ) {
                    HistoryEntryLabel(outcomeLabel)
                }
            } else if (onEdit != null) {
                IconButton(onClick = onEdit, modifier = Modifier.size(28.dp)) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
            }
            // Shown for every record, whatever its type.
            IconButton(onClick = onDelete, modifier = Modifier.size(28.dp)) {
                Icon(Icons.Default.Delete, contentDescription = "Excluir observação")
            }
        }
    }
}
