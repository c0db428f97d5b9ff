/*
 * Desktop helpers with no shared state: Supabase connection settings from the environment or a
 * classpath file, opening a URL in the browser, Brazilian real formatting, and Swing dialogs that
 * read or write CSV text as UTF-8.
 */
package crm

import java.awt.Desktop
import java.io.File
import java.net.URI
import java.text.NumberFormat
import java.util.Locale
import java.util.Properties
import javax.swing.JFileChooser
import javax.swing.filechooser.FileNameExtensionFilter

fun loadSupabaseConfig(): Properties {
    val urlEnv = System.getenv("SUPABASE_URL")
    val keyEnv = System.getenv("SUPABASE_ANON_KEY")
    // Environment values are used only when both are set. If either is missing, the whole config
    // comes from supabase.properties, and a missing resource throws IllegalStateException.
    if (urlEnv != null && keyEnv != null) {
        return Properties().apply {
            put("SUPABASE_URL", urlEnv)
            put("SUPABASE_ANON_KEY", keyEnv)
        }
    }
    val props = Properties()
    val stream = object {}.javaClass.classLoader
        .getResourceAsStream("supabase.properties")
        ?: error("supabase.properties not found and SUPABASE_URL/SUPABASE_ANON_KEY env vars not set")
    stream.use { props.load(it) }
    return props
}

fun openUrl(url: String) {
    // Any failure, such as no browse support or a malformed URI, is swallowed, so the caller gets
    // no signal.
    runCatching { Desktop.getDesktop().browse(URI(url)) }
}

fun formatCurrency(value: Double): String =
    NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(value)

fun chooseCsvFile(onResult: (String?) -> Unit) {
    val chooser = JFileChooser().apply {
        dialogTitle = "Selecionar CSV"
        fileSelectionMode = JFileChooser.FILES_ONLY
        val filter = FileNameExtensionFilter("Arquivo CSV (*.csv, *.txt)", "csv", "txt")
        addChoosableFileFilter(filter)
        fileFilter = filter
    }
    if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
        // onResult runs once on every path; a read error reports null, the same as a cancel.
        onResult(runCatching { chooser.selectedFile.readText(Charsets.UTF_8) }.getOrNull())
    } else {
        onResult(null)
    }
}

fun saveCsvFile(content: String, fileName: String) {
    val chooser = JFileChooser().apply {
        dialogTitle = "Salvar CSV"
        selectedFile = File(File(System.getProperty("user.home"), "Downloads"), fileName)
        fileSelectionMode = JFileChooser.FILES_ONLY
        val filter = FileNameExtensionFilter("Arquivo CSV (*.csv)", "csv")
        addChoosableFileFilter(filter)
        fileFilter = filter
    }
    if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
        val f = chooser.selectedFile
        // Adds .csv unless the name already ends with it in any case, so "leads" becomes
        // "leads.csv" while "Leads.CSV" is kept. An existing file is overwritten without asking,
        // and write errors reach the caller.
        val dest = if (f.name.endsWith(".csv", ignoreCase = true)) f else File(f.absolutePath + ".csv")
        dest.writeText(content, Charsets.UTF_8)
    }
}
