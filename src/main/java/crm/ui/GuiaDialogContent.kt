/*
 * Shows a usage guide as a dialog whose topics work like an accordion, where at most one topic is
 * open at a time. GuiaDialog keeps the open topic's index in remembered state, with -1 meaning
 * none is open. It passes that MutableState to GuiaDialogContent, which reads it to decide what to
 * expand and writes to it when a topic is tapped. Each stored index is a position in
 * dialogOptions, so reordering that list changes which topic an index refers to.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Takes the MutableState itself rather than a value and a callback, so a click writes the
 * selection directly and Compose redraws every topic card.
 */
@Composable
private fun GuiaDialogContent(selected: MutableState<Int>) {
    // heightIn comes before verticalScroll, so the 380dp cap limits the visible area. Expanding a
    // long body then scrolls the list instead of growing the dialog.
    Column(
        modifier = Modifier
            .heightIn(max = 380.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = "Toque em um tópico para expandir:",
            color = ThemeTokens.textSecondary,
            style = MaterialTheme.typography.caption,
        )
        Spacer(Modifier.height(2.dp))
        // withIndex gives the same zero-based position that selected.value stores, which ties each
        // card to its own index.
        for ((index, entry) in dialogOptions.withIndex()) {
            val (title, body) = entry
            // Only one index can equal the selection, so at most one card is expanded, and -1
            // matches none of them.
            val expanded = (selected.value == index)
            // With selected at 2, tapping "Agenda" (index 2) sets -1 and closes it, while tapping
            // "Clientes" sets 0 and closes Agenda in the same step.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    // -1 collapses the currently open topic
                    .clickable { selected.value = if (expanded) -1 else index },
                shape = ThemeTokens.cardShape,
                color = if (expanded) ThemeTokens.accent.copy(alpha = 0.08f) else ThemeTokens.surface,
                border = BorderStroke(
                    1.dp,
                    if (expanded) ThemeTokens.accent.copy(alpha = 0.3f) else ThemeTokens.border,
                ),
                elevation = 0.dp,
            ) {
                Column(Modifier.padding(12.dp)) {
                    Text(title)
                    // The title is always drawn. The body is composed only for the expanded card.
                    if (expanded) Text(body)
                }
            }
        }
    }
}

// Guide topics: title and body of each entry, in the order shown.
private val dialogOptions: List<Pair<String, String>> = listOf(
    "Clientes" to "Cadastre clientes pelo botão +, com telefone, status e origem. Toque em um cliente para ver o histórico, registrar atendimentos, agendar visitas e mudar o status.",
    "Pipeline" to "Veja os clientes em colunas por status e mova cada um para a etapa seguinte do funil.",
    "Agenda" to "Acompanhe as visitas agendadas, confirme pelo WhatsApp, conclua ou reagende cada uma.",
    "Lembretes" to "Cada status tem um intervalo de retorno em dias, definido em Configurações; o próximo contato do cliente vence ao fim desse prazo.",
    "Imóveis e negociações" to "Cadastre imóveis e registre as propostas de cada cliente para um imóvel.",
    "Financeiro" to "Registre vendas e comissões, defina a meta mensal e acompanhe o mês.",
    "Equipe" to "Crie ou entre em uma equipe para compartilhar a carteira de clientes.",
    "Importar e exportar" to "No menu Mais, importe clientes de um arquivo CSV ou exporte sua carteira para uma planilha.",
)

/** Usage guide dialog: the topic accordion with a close button. */
@Composable
fun GuiaDialog(onDismiss: () -> Unit) {
    // Starts at -1, so every topic begins collapsed. remember keeps the value across
    // recompositions but drops it when GuiaDialog leaves composition, so reopening the dialog
    // starts collapsed again.
    val selected = remember { mutableStateOf(-1) }
    // Both an outside dismiss request and the close button call onDismiss. The dialog only
    // disappears when the caller stops composing GuiaDialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { UsageGuideTitleLambda() },
        text = { GuiaDialogContent(selected) },
        confirmButton = { GuiaDialogCloseButton(onDismiss) },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface
    )
}
