/*
 * Lays out the privacy policy as a scrollable column: a muted caption with the update note, then
 * six numbered sections. Each section goes through PolicySection, which stacks a bold title over
 * its body text 4 dp apart, while the outer column spaces its children 12 dp apart. Colours come
 * from ThemeTokens and type styles from the MaterialTheme typography.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object PrivacyPolicyBodyLambda {
    @Composable
    operator fun invoke() {
            // rememberScrollState keeps the scroll position across recompositions, so text taller
            // than the screen can scroll without jumping back to the top.
            val modifier = Modifier.verticalScroll(rememberScrollState())
            val arrangement = Arrangement.spacedBy(12.dp)
            // Children align to the start edge; spacedBy puts the 12 dp only between children, not
            // before the first or after the last.
            Column(modifier, arrangement, Alignment.Start) {
            val style = MaterialTheme.typography.caption
            Text("\u00daltima atualiza\u00e7\u00e3o: junho de 2026", color = ThemeTokens.textMuted(), style = style)
            // Section order is fixed by the order of these calls, and each number is part of its
            // title string, so reordering means editing the titles too.
            PolicySection("1. Dados coletados", "O Nimbo coleta as informa\u00e7\u00f5es inseridas diretamente por voc\u00ea: nomes e telefones de clientes, hist\u00f3rico de atendimentos, dados de im\u00f3veis e negocia\u00e7\u00f5es.")
            PolicySection("2. Armazenamento", "Todos os dados s\u00e3o armazenados com seguran\u00e7a no Supabase (PostgreSQL), com criptografia em tr\u00e2nsito (HTTPS/TLS). Cada usu\u00e1rio acessa exclusivamente seus pr\u00f3prios dados.")
            PolicySection("3. Uso dos dados", "Seus dados s\u00e3o utilizados exclusivamente para o funcionamento do CRM. N\u00e3o compartilhamos nem vendemos suas informa\u00e7\u00f5es a terceiros.")
            PolicySection("4. Notifica\u00e7\u00f5es", "Com sua autoriza\u00e7\u00e3o, o aplicativo pode enviar notifica\u00e7\u00f5es locais para lembretes de contato com clientes.")
            PolicySection("5. Exclus\u00e3o de dados", "Para excluir sua conta e todos os dados associados, entre em contato pelo e-mail: suporte@nimbo.example")
            PolicySection("6. Contato", "suporte@nimbo.example")
            }
    }
}

/** One numbered section of the policy: a bold title over its body text. */
@Composable
fun PolicySection(title: String, body: String) {
    // The 4 dp gap here is smaller than the 12 dp between sections in the parent column.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, color = ThemeTokens.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body2)
        Text(body, color = ThemeTokens.textSecondary, style = MaterialTheme.typography.body2)
    }
}
