package crm.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import crm.PreferencesStore
import crm.model.Lead
import crm.openUrl
import java.net.URLEncoder

// WhatsApp and call links, the quick-message templates and their store.

/** UTF-8 URL encoding of a query value. */
fun urlEncode(text: String): String = URLEncoder.encode(text, Charsets.UTF_8)

/** Phone digits with the Brazilian country code 55 in front, unless a 12-13 digit number has it. */
fun waNumber(digits: String): String =
    if (digits.length >= 12 && digits.startsWith("55")) digits else "55$digits"

/** wa.me link to the phone's digits with the message filled in. */
fun whatsAppUrl(phone: String, message: String): String =
    "https://wa.me/${waNumber(phone.filter { it.isDigit() })}?text=${urlEncode(message)}"

/** The visit confirmation; the escaped pair is a single emoji. */
fun visitConfirmationMessage(name: String, due: String): String =
    "Olá $name! Confirmo nossa visita agendada para $due. " +
        "Até lá! \uD83C\uDFE0"

/** Templates used when none are stored (or all were cleared). */
internal fun defaultTemplates(): List<WaTemplate> =
    listOf(WaTemplate("Confirmar visita", "Olá! Confirmo nossa visita agendada. Até lá! \uD83C\uDFE0"))

/**
 * The quick-message templates, kept in PreferencesStore like the origin list: entries joined by
 * "␟", label and text of an entry by "␞".
 */
internal object WaTemplates {
    // Entries that do not split into exactly two parts are dropped. A missing key, or no valid
    // entry, falls back to defaultTemplates(). Example: "Oi␞Olá!␟Tchau␞Até" gives two templates.
    private val TEMPLATES: MutableState<List<WaTemplate>> = mutableStateOf(
        PreferencesStore.getString("wa_templates", null)
            ?.split("␟")
            ?.mapNotNull { entry -> entry.split("␞").takeIf { it.size == 2 }?.let { WaTemplate(it[0], it[1]) } }
            ?.takeIf { it.isNotEmpty() } ?: defaultTemplates()
    )

    // Exposes the state itself, so composables reading .value recompose after save.
    val templates: MutableState<List<WaTemplate>> get() = TEMPLATES

    // State is updated before the write, so the chips change even before the value is stored. An
    // empty list is stored as "", which reads back as defaultTemplates().
    fun save(list: List<WaTemplate>) {
        TEMPLATES.value = list
        PreferencesStore.putString("wa_templates", list.joinToString("␟") { it.label + "␞" + it.message })
    }
}

/** Edits label and text of each template; Salvar hands the list to onSave. */
@Composable
internal fun TemplatesEditDialog(templates: List<WaTemplate>, onSave: (List<WaTemplate>) -> Unit, onDismiss: () -> Unit) {
    // Copied once when the dialog opens. Later template changes do not reset rows being edited.
    val pairs = remember {
        mutableStateListOf<Pair<MutableState<String>, MutableState<String>>>().apply {
            templates.forEach { add(mutableStateOf(it.label) to mutableStateOf(it.message)) }
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { QuickMessagesLabel() },
        text = { TemplatesEditContent(pairs)() },
        confirmButton = { TemplatesEditConfirmButton(onSave, onDismiss, pairs) },
        dismissButton = { TemplatesEditCancelButton(onDismiss) },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface,
    )
}

/**
 * WhatsApp and call buttons of the lead detail, the visit confirmation for a scheduled lead, and
 * the quick-message chips with their editor.
 */
@Composable
fun LeadContactActions(lead: Lead) {
    var editing by remember { mutableStateOf(false) }
    // Reading .value here makes the chips recompose after WaTemplates.save.
    val templates = WaTemplates.templates.value
    // Any single digit enables the buttons. Number length is not checked here.
    val hasPhone = lead.phoneNumber.any { it.isDigit() }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The empty message opens the chat with no text filled in.
            Button(
                onClick = { openUrl(whatsAppUrl(lead.phoneNumber, "")) },
                enabled = hasPhone,
                shape = ThemeTokens.controlShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF25D366)),
                content = { WhatsAppLabelLambda.instance(this) },
            )
            OutlinedButton(
                onClick = { openUrl("tel:+" + waNumber(lead.phoneNumber.filter { it.isDigit() })) },
                enabled = hasPhone,
                shape = ThemeTokens.controlShape,
                content = { CallButtonLambda.instance(this) },
            )
            // The confirmation uses nextContactDue as the visit date and is offered only for
            // APPOINTMENT leads.
            if (lead.status == "APPOINTMENT") {
                IconButton(
                    onClick = { openUrl(whatsAppUrl(lead.phoneNumber, visitConfirmationMessage(lead.name, formatDate(lead.nextContactDue)))) },
                    enabled = hasPhone,
                ) { ConfirmarVisitaWhatsAppLabel() }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            QuickMessagesLabel()
            IconButton(onClick = { editing = true }) { EditMessagesLabelLambda.instance() }
        }
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (template in templates) {
                OutlinedButton(
                    onClick = { openUrl(whatsAppUrl(lead.phoneNumber, template.message)) },
                    enabled = hasPhone,
                    shape = ThemeTokens.pillShape,
                ) { AttemptNoteContent(template) }
            }
        }
    }
    // Saving replaces the whole stored list, not single entries.
    if (editing) {
        TemplatesEditDialog(templates, onSave = { WaTemplates.save(it) }, onDismiss = { editing = false })
    }
}
