/*
 * Converts leads and sales into CSV text for saving, and parses pasted CSV text into rows that a
 * dialog maps onto lead fields before importing them. Export builds a single string with a lead
 * section and, when there are sales, a sales section, and passes text cells through
 * escapeCsvField. On import, each edit of the pasted text reruns parseCsv, whose headers fill the
 * column dropdowns and whose header-keyed row maps go, together with the chosen column names, to
 * importCsvRows inside a coroutine. The currency helpers treat a digit string as a number of
 * cents.
 */
package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import crm.format
import crm.model.Lead
import crm.model.Sale
import crm.repository.LeadRepository
import crm.saveCsvFile
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Each lead becomes one row in the same order as the header. A status with no entry in
 * statusLabels() is written as its raw value, and a null budget or registration number gives an
 * empty cell.
 */
fun exportCsv(leads: List<Lead>, sales: List<Sale>, clientNameByLeadId: Map<String, String>) {
    val tz = TimeZone.currentSystemDefault()
    val sb = StringBuilder()
    sb.appendLine("Nome,Telefone,Status,Origem,Observações,Canal Preferido,Tipo Imóvel,Orçamento,Próx. Contato,Cadastro #")
    leads.forEach { lead ->
        val due = Instant.fromEpochMilliseconds(lead.nextContactDueMillis).toLocalDateTime(tz)
        // Dates use the system time zone as zero-padded day/month/year, so day 5 of month 3 is
        // written as 05/03 followed by the year.
        val dueStr = "%02d/%02d/%d".format(due.dayOfMonth, due.monthNumber, due.year)
        sb.appendLine(
            listOf(
                escapeCsvField(lead.name),
                escapeCsvField(lead.phoneNumber),
                escapeCsvField(statusLabels()[lead.status] ?: lead.status),
                escapeCsvField(lead.source),
                escapeCsvField(lead.lotOfInterest),
                escapeCsvField(lead.preferredChannel),
                escapeCsvField(lead.propertyType),
                lead.budgetEstimate?.let { "%.2f".format(it) } ?: "",
                dueStr,
                lead.registrationNumber?.toString() ?: ""
            ).joinToString(",")
        )
    }
    // The sales section comes after a blank line and a VENDAS marker row. A sale whose leadId is
    // missing from clientNameByLeadId gets an empty client cell.
    if (sales.isNotEmpty()) {
        sb.appendLine()
        sb.appendLine("VENDAS")
        sb.appendLine("Cliente,O que foi vendido,Comissão,Data")
        sales.forEach { sale ->
            val dt = Instant.fromEpochMilliseconds(sale.createdAt).toLocalDateTime(tz)
            val dateStr = "%02d/%02d/%d".format(dt.dayOfMonth, dt.monthNumber, dt.year)
            sb.appendLine(
                listOf(
                    escapeCsvField(clientNameByLeadId[sale.leadId] ?: ""),
                    escapeCsvField(sale.itemsSold),
                    "%.2f".format(sale.commissionAmount),
                    dateStr
                ).joinToString(",")
            )
        }
    }
    // The same file name is used on every export, whatever the content.
    saveCsvFile(sb.toString(), "clientes_exemplo.csv")
}

// Cells starting with a formula character get a leading quote so spreadsheets treat them as text
internal fun escapeCsvField(value: String): String {
    // A value such as -5 becomes '-5. The check runs before quoting, so the added quote ends up
    // inside any surrounding quotes.
    val sanitized = if (value.isNotEmpty() && value.first() in charArrayOf('=', '+', '-', '@', '\t', '\r')) "'$value" else value
    // Only commas, double quotes and newlines trigger quoting, and inner quotes are doubled, so
    // a"b,c becomes "a""b,c".
    return if (sanitized.contains(",") || sanitized.contains("\"") || sanitized.contains("\n")) {
        "\"${sanitized.replace("\"", "\"\"")}\""
    } else sanitized
}

@Composable
fun CsvImportDialog(
    repository: LeadRepository,
    onBackClicked: () -> Unit,
    onImported: (Int) -> Unit,
    targetLeadId: Int? = null
) {
    // csvHeaders and csvRows are always recomputed from rawText and never edited directly. A
    // positive imported count switches the whole dialog into its result view.
    val scope = rememberCoroutineScope()
    var csvHeaders by remember { mutableStateOf<List<String>>(emptyList()) }
    var csvRows by remember { mutableStateOf<List<Map<String, String>>>(emptyList()) }
    var rawText by remember { mutableStateOf("") }
    var importing by remember { mutableStateOf(false) }
    var imported by remember { mutableStateOf(0) }

    // A blank column name means that field is not mapped, and the dropdown then shows the ignore
    // placeholder.
    var nameCol by remember { mutableStateOf("") }
    var phoneCol by remember { mutableStateOf("") }
    var statusCol by remember { mutableStateOf("") }
    var originCol by remember { mutableStateOf("") }
    var notesCol by remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = { if (!importing) onBackClicked() },
        confirmButton = {
            Button(
                onClick = {
                    if (imported > 0) {
                        // Once an import has added rows, the confirm button only closes the
                        // dialog.
                        onBackClicked()
                    } else {
                        // While importing is true, both buttons and outside dismissal are disabled
                        // until the coroutine finishes.
                        importing = true
                        scope.launch {
                            // targetLeadId is passed as importCsvRows's limit. If the count comes
                            // back as 0, the dialog stays in input mode and the button label reads
                            // Importar again.
                            val count = repository.importCsvRows(
                                csvRows, nameCol, phoneCol, statusCol, originCol, notesCol, targetLeadId
                            )
                            imported = count
                            importing = false
                            onImported(count)
                        }
                    }
                },
                enabled = !importing && csvRows.isNotEmpty()
            ) {
                Text(if (imported > 0) "OK" else "Importar")
            }
        },
        dismissButton = {
            TextButton(onClick = onBackClicked, enabled = !importing) {
                Text(if (imported > 0) "Fechar" else "Cancelar")
            }
        },
        title = {
            Text(if (imported > 0) "Importação concluída" else "Importar CSV")
        },
        text = {
            Column {
                if (imported > 0) {
                    Text("$imported contatos importados")
                } else {
                    OutlinedTextField(
                        value = rawText,
                        onValueChange = { value ->
                            rawText = value
                            val parsed = parseCsv(value)
                            csvHeaders = parsed?.first ?: emptyList()
                            csvRows = parsed?.second ?: emptyList()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Conteúdo do CSV") }
                    )
                    // The mapping dropdowns appear only after a header line has been parsed.
                    if (csvHeaders.isNotEmpty()) {
                        CsvColMap("Nome", nameCol, csvHeaders) { nameCol = it }
                        CsvColMap("Telefone", phoneCol, csvHeaders) { phoneCol = it }
                        CsvColMap("Status", statusCol, csvHeaders) { statusCol = it }
                        CsvColMap("Origem", originCol, csvHeaders) { originCol = it }
                        CsvColMap("Observações", notesCol, csvHeaders) { notesCol = it }
                    }
                }
            }
        },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface
    )
}

@Composable
internal fun CsvColMap(title: String, currentValue: String, options: List<String>, onValueChange: (String) -> Unit) {
    DropdownField(title, currentValue.ifBlank { "-- ignorar --" }, options, onValueChange, Modifier.fillMaxWidth())
}

/**
 * The paste dialog's import: the rows go through ImportRowsTask (the file import's task), with
 * [limit] as its free-plan allowance (null imports every row). Returns how many leads were added.
 */
internal suspend fun LeadRepository.importCsvRows(
    rows: List<Map<String, String>>, nameCol: String, phoneCol: String, statusCol: String,
    originCol: String, notesCol: String, limit: Int?
): Int {
    // count changes only through the task's callback, so it is still 0 if the callback never
    // fires. It is read after run() has returned.
    var count = 0
    ImportRowsTask(
        limit, mutableStateOf(rows), mutableStateOf(nameCol), mutableStateOf(phoneCol), mutableStateOf(statusCol),
        mutableStateOf(originCol), mutableStateOf(notesCol), this, { count = it }, mutableStateOf(true)
    ).run()
    return count
}

// Returns the header names and one map per non-blank row; the separator is ';' if the header has one, else ','
internal fun parseCsv(text: String): Pair<List<String>, List<Map<String, String>>>? {
    // Any exception during parsing yields null, and the dialog treats null the same as empty
    // input.
    return try {
        // Blank lines are dropped first, so the header is the first non-blank line.
        val lines = text.lines().filter { it.isNotBlank() }
        if (lines.isEmpty()) return null
        // The separator is chosen from the header line alone. For example, a header a;b,c picks
        // ';', and every row is then split on ';'.
        val separator = if (lines[0].contains(';')) ';' else ','
        val headers = lines[0].splitCsvLine(separator)

        val rows = lines.drop(1).mapNotNull { line ->
            val values = line.splitCsvLine(separator)
            // zip stops at the shorter list, so a short row has no keys for its missing columns
            // and extra values are dropped. Headers are not trimmed, while values are. With
            // duplicate headers, the later value wins in toMap.
            if (values.all { it.isBlank() }) null
            else headers.zip(values.map { it.trim() }).toMap()
        }
        Pair(headers, rows)
    } catch (_: Throwable) { null }
}

/**
 * The quote characters themselves are never kept, and a separator inside quotes stays in the
 * field. With ';', the line "a;b";"c""d" splits into a;b and c"d.
 */
private fun String.splitCsvLine(sep: Char): List<String> {
    val result = mutableListOf<String>()
    val current = StringBuilder()
    var inQuotes = false
    var i = 0
    while (i < length) {
        val c = this[i]
        when {
            // A quote opens quoted mode even when it appears in the middle of a field.
            c == '"' && !inQuotes -> inQuotes = true
            c == '"' && inQuotes && i + 1 < length && this[i + 1] == '"' -> { current.append('"'); i++ }
            c == '"' && inQuotes -> inQuotes = false
            c == sep && !inQuotes -> { result.add(current.toString()); current.clear() }
            else -> current.append(c)
        }
        i++
    }
    // The last field is always added, so a trailing separator yields a trailing empty field.
    result.add(current.toString())
    return result
}

// Formats a string of cents as an amount with '.' thousands and ',' decimal separators
internal fun formatCurrency(raw: String): String {
    if (raw.isEmpty()) return ""
    val digits = raw.trimStart('0').ifEmpty { "0" }
    val padded = digits.padStart(3, '0')
    val intPart = padded.dropLast(2)
    val decPart = padded.takeLast(2)
    // Reversing before and after the chunking groups digits from the right, so 12345 becomes
    // 12.345.
    val formattedInt = intPart.reversed().chunked(3).joinToString(".").reversed()
    return "$formattedInt,$decPart"
}
/**
 * Reads the digits as cents, so 12345 gives 123.45. Empty or non-numeric input gives null.
 */
internal fun parseCurrency(raw: String): Double? = raw.toLongOrNull()?.let { it / 100.0 }
