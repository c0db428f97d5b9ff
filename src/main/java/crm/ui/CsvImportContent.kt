/*
 * Builds the CSV client-import dialog. CsvImportFileDialog remembers every piece of state.
 * CsvImportContent is rebuilt on each recomposition and only reads and writes those same
 * MutableState objects to draw the dialog body. The flow has two steps, kept in mode: at 0 the
 * confirm button opens a file chooser and parseCsv fills headers and rows, moving to 1; at 1 the
 * user maps CSV headers onto five client fields, and the same button checks the NOME column and
 * launches ImportRowsTask. error is shared by both steps, while loading disables both buttons and
 * outside dismissal once an import starts.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import crm.chooseCsvFile
import crm.repository.LeadRepository
import kotlinx.coroutines.launch

// Body of the CSV import dialog: instructions before a file is chosen (mode 0),
// column mapping once the file has been read (mode 1).
internal class CsvImportContent(
    private val limit: Int?,
    private val mode: MutableState<Int>,
    private val error: MutableState<String>,
    private val rows: MutableState<List<Map<String, String>>>,
    private val headers: MutableState<List<String>>,
    private val nameColumn: MutableState<String>,
    private val phoneColumn: MutableState<String>,
    private val statusColumn: MutableState<String>,
    private val originColumn: MutableState<String>,
    private val notesColumn: MutableState<String>
) {
    /**
     * Draws one step per mode value, and a mode other than 0 or 1 draws an empty column. Because
     * the class only holds references to hoisted states, a new instance on every recomposition
     * loses nothing.
     */
    @Composable
    operator fun invoke() {
        // Scrolls because step 1 stacks five column pickers plus notices, which can outgrow the
        // dialog's text area.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            when (mode.value) {
                0 -> {
                    Text(
                        text = "Selecione um arquivo CSV com os dados dos clientes.\n\nO arquivo pode usar vírgula (,) ou ponto-e-vírgula (;) como separador.\n\nA primeira linha deve conter os nomes das colunas.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = ThemeTokens.textSecondary
                    )
                    // Shown in step 0 when the last chosen file could not be parsed or had no data
                    // rows.
                    if (error.value.isNotEmpty()) {
                        Text(
                            text = error.value,
                            style = MaterialTheme.typography.bodySmall,
                            color = ThemeTokens.danger
                        )
                    }
                }
                1 -> {
                    Text(
                        text = rows.value.size.toString() + " linha(s) encontrada(s). Associe as colunas abaixo:",
                        style = MaterialTheme.typography.bodySmall,
                        color = ThemeTokens.textSecondary
                    )
                    // Warns only on the free plan and only when the file has more rows than
                    // remain. For example, limit 5 with 12 rows shows the note, but limit 5 with 5
                    // rows does not. The fixed 20 in the text matches the 20 in csvImportLimit.
                    if (limit != null && rows.value.size > limit) {
                        Text(
                            text = "Plano gratuito: você ainda pode cadastrar " + limit + " cliente(s) (limite de 20). Somente as primeiras " + limit + " linhas serão importadas — faça upgrade para importar todas.",
                            style = MaterialTheme.typography.bodySmall,
                            color = ThemeTokens.danger
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // "-- ignorar --" comes first so any field can be left unmapped. The confirm
                    // handler treats this exact string, like an empty value, as no NOME column
                    // chosen, so the two texts must stay identical.
                    val columnOptions = listOf("-- ignorar --") + headers.value
                    CsvColMap("Coluna NOME *", nameColumn.value, columnOptions) {
                        nameColumn.value = it
                    }
                    CsvColMap("Coluna TELEFONE", phoneColumn.value, columnOptions) {
                        phoneColumn.value = it
                    }
                    CsvColMap("Coluna STATUS", statusColumn.value, columnOptions) {
                        statusColumn.value = it
                    }
                    CsvColMap("Coluna ORIGEM", originColumn.value, columnOptions) {
                        originColumn.value = it
                    }
                    CsvColMap("Coluna OBSERVAÇÕES", notesColumn.value, columnOptions) {
                        notesColumn.value = it
                    }
                    // In this step it shows the missing-NOME message set by the confirm button.
                    if (error.value.isNotEmpty()) {
                        Text(
                            text = error.value,
                            style = MaterialTheme.typography.bodySmall,
                            color = ThemeTokens.danger
                        )
                    }
                    Text(
                        text = "Status aceitos: Lead Frio, Cliente Frio, Lead Quente, Cliente Quente,\nVisita Agendada, Proposta em Análise, Retorno de Lote, Vendido, Arquivado",
                        style = MaterialTheme.typography.bodySmall,
                        color = ThemeTokens.textMuted,
                        fontSize = TextUnit.Unspecified
                    )
                }
            }
        }
    }
}

/** Rows a plan may import: the free plan only up to its 20-client limit, a paid plan without a cap. */
internal fun csvImportLimit(plan: String, ownLeadCount: Int): Int? =
    if (plan == "FREE") maxOf(0, 20 - ownLeadCount) else null

/**
 * CSV import dialog: pick a file (mode 0), map its columns (mode 1), then import the rows through
 * ImportRowsTask; onDone gets the number of clients added.
 */
@Composable
fun CsvImportFileDialog(
    repository: LeadRepository,
    plan: String,
    ownLeadCount: Int,
    onDone: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // limit is null for any plan other than "FREE". For FREE it is the remaining room: 15 own
    // leads give 5, and 25 give 0 rather than -5 because of maxOf.
    val limit = csvImportLimit(plan, ownLeadCount)
    // Coroutines launched from this scope are cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    // All states are remembered here, not in CsvImportContent, so they survive recomposition and
    // are shared by the content and the buttons.
    val mode = remember { mutableStateOf(0) }
    val error = remember { mutableStateOf("") }
    val rows = remember { mutableStateOf<List<Map<String, String>>>(emptyList()) }
    val headers = remember { mutableStateOf<List<String>>(emptyList()) }
    // Columns start as "", which the confirm check counts as unmapped, just like "-- ignorar --".
    val nameColumn = remember { mutableStateOf("") }
    val phoneColumn = remember { mutableStateOf("") }
    val statusColumn = remember { mutableStateOf("") }
    val originColumn = remember { mutableStateOf("") }
    val notesColumn = remember { mutableStateOf("") }
    // Becomes true on the import click. It disables both buttons and turns outside dismissal into
    // a no-op.
    val loading = remember { mutableStateOf(false) }
    val buttonColors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
    AlertDialog(
        onDismissRequest = { if (!loading.value) onDismiss() },
        title = { Text("Importar clientes (CSV)", color = ThemeTokens.textPrimary, fontWeight = FontWeight.Bold) },
        text = {
            CsvImportContent(limit, mode, error, rows, headers, nameColumn, phoneColumn, statusColumn, originColumn, notesColumn)()
        },
        confirmButton = {
            Button(
                onClick = {
                    if (mode.value == 0) {
                        // A cancelled chooser gives null and leaves the dialog as it is.
                        chooseCsvFile { text ->
                            if (text != null) {
                                val parsed = parseCsv(text)
                                // A file with headers but no data rows is rejected too, so step 1
                                // always has at least one row to count.
                                if (parsed == null || parsed.second.isEmpty()) {
                                    error.value = "Arquivo vazio ou inválido."
                                } else {
                                    headers.value = parsed.first
                                    rows.value = parsed.second
                                    // Clears the old parse message so the mapping step does not
                                    // show it.
                                    error.value = ""
                                    mode.value = 1
                                }
                            }
                        }
                    } else if (nameColumn.value.isBlank() || nameColumn.value == "-- ignorar --") {
                        // Blocks the import until a real header is picked for NOME, while the
                        // other four fields may stay unmapped.
                        error.value = "Escolha a coluna NOME."
                    } else {
                        // Set before launching so both buttons disable on this same click, which
                        // keeps a quick second click from starting another import.
                        loading.value = true
                        scope.launch {
                            // The task gets the state objects themselves rather than their values,
                            // along with limit, the repository and onDone.
                            ImportRowsTask(
                                limit, rows, nameColumn, phoneColumn, statusColumn, originColumn, notesColumn,
                                repository, onDone, loading
                            ).run()
                        }
                    }
                },
                enabled = !loading.value,
                colors = buttonColors
            ) {
                // The label follows the step: file selection at 0, and at 1 the import label built
                // from limit, row count and loading.
                if (mode.value == 0) CsvUtilsContent.selectFileContent(this)
                else ImportLabelContent(limit, rows.value, loading.value)
            }
        },
        dismissButton = {
            Button(
                onClick = onDismiss,
                enabled = !loading.value,
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.textSecondary)
            ) { CsvUtilsContent.closeContent(this) }
        },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface
    )
}
