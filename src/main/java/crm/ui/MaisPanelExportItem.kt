/*
 * Renders the CSV import and export entries of the Mais panel, with a divider between them. Import
 * only forwards its callback. Export runs onExport and then sets the caller-owned exported flag,
 * which switches the entry title to "Exportado!"; nothing here sets it back.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.GetApp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun MaisPanelExportItem(
    onImport: () -> Unit,
    onExport: () -> Unit,
    exported: MutableState<Boolean>,
) {
    val columnModifier = Modifier
    val arrangement = Arrangement.Top
    Column(columnModifier, arrangement, Alignment.Start) {
    MaisPanelItem(
        Icons.Default.FileUpload,
        "Importar clientes (CSV)",
        "Traga sua carteira de outro sistema",
        onImport,
    )
    Divider(color = ThemeTokens.divider)
    val icon = Icons.Default.GetApp
    val title = if (exported.value) "Exportado!" else "Exportar clientes (CSV)"
    val subtitle = "Backup ou relatório em planilha"
    // The click lambda is cached per onExport, so the recomposition caused by the title change
    // reuses the same handler.
    val onClick = remember(onExport) { { onExportClicked(onExport, exported) } }
    MaisPanelItem(icon, title, subtitle, onClick)
    }
}

/**
 * The export runs first: if onExport throws, exported stays false and the title does not change.
 */
private fun onExportClicked(onExport: () -> Unit, exported: MutableState<Boolean>) {
    onExport()
    exported.value = true
}
