package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Extracted lambda composables for ImovelScreen.
 */

internal val okButton: @Composable RowScope.() -> Unit = {
    // The style slot is supplied, so the style read from `MaterialTheme` is used
    // instead of a default.
    Text("OK", style = MaterialTheme.typography.caption)
}

internal val addIcon: @Composable () -> Unit = {
    // The tint is left as a default. `newImovelIcon` differs because it
    // supplies `ThemeTokens.textSecondary()`.
    Icon(Icons.Default.Add, "Novo Imóvel")
}

internal val newImovelIcon: @Composable () -> Unit = {
    // Same icon as `addIcon` but with an explicit tint.
    Icon(Icons.Default.Add, "Novo Imóvel", tint = ThemeTokens.textSecondary())
}

internal val backButton: @Composable RowScope.() -> Unit = {
    Text("← Voltar")
}

internal val titleLabel: @Composable () -> Unit = {
    Text("Título / Identificação")
}

internal val addressLabel: @Composable () -> Unit = {
    Text("Endereço")
}

internal val areaLabel: @Composable () -> Unit = {
    Text("Área (m²)")
}

internal val valueLabel: @Composable () -> Unit = {
    Text("Valor do Imóvel (R$)")
}

internal val descriptionLabel: @Composable () -> Unit = {
    Text("Observações / Descrição")
}

internal val saveButton: @Composable RowScope.() -> Unit = {
    // The color and weight passed here to `Text` are real values
    // and not defaults to be filled in.
    Text("Salvar", color = Color.White, fontWeight = FontWeight.Medium)
}

internal val deleteButton: @Composable RowScope.() -> Unit = {
    // Icon first, then a 4-unit spacer, then the label. The order inside this lambda is the
    // visual order within the button row. Reordering these calls moves the gap.
    Icon(Icons.Default.Delete, null, Modifier.size(16.dp))
    // The spacer width of 4 sits between the 16-unit icon and the text. Changing either size
    // shifts the label.
    Spacer(Modifier.width(4.dp))
    Text("Excluir")
}

internal val deleteTextButton: @Composable RowScope.() -> Unit = {
    // Same argument layout as the save button.
    Text("Excluir", color = Color.White, fontWeight = FontWeight.Medium)
}

internal val cancelButton: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
}

internal val deleteTitle: @Composable () -> Unit = {
    Text("Excluir imóvel", color = ThemeTokens.danger, fontWeight = FontWeight.SemiBold)
}

internal val deleteConfirmText: @Composable () -> Unit = {
    // The style is read from the theme before the call, so it follows the current theme on
    // each recomposition.
    val style = MaterialTheme.typography.body2
    // The style argument is supplied too. The style read above must
    // therefore reach `Text`, or the text falls back to the default style.
    Text("Tem certeza? Negociações vinculadas perderão o imóvel referenciado.", color = ThemeTokens.textPrimary(),
        style = style)
}

internal val createButton: @Composable RowScope.() -> Unit = {
    // Same argument layout as the save and delete text buttons. Only the label differs.
    Text("Criar", color = Color.White, fontWeight = FontWeight.Medium)
}

internal val cancelDialogButton: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
}

internal val newImovelTitle: @Composable () -> Unit = {
    Text("Novo Imóvel", color = ThemeTokens.textPrimary, fontWeight = FontWeight.SemiBold)
}

internal val titleFieldLabel: @Composable () -> Unit = {
    Text("Título / Identificação")
}

internal val addressFieldLabel: @Composable () -> Unit = {
    // This label marks the address as optional. The title label carries no such note.
    Text("Endereço (opcional)")
}

internal val valueFieldLabel: @Composable () -> Unit = {
    Text("Valor R\$")
}

internal val areaFieldLabel: @Composable () -> Unit = {
    Text("Área m²")
}
