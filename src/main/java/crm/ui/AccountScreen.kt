/*
 * Builds the settings screen as one scrolling column of sections, with three dialogs drawn after
 * it, each opened by its own flag. Reminder settings are held as two lists of states in the order
 * of reminderItems: the switches start from ContactForm.isReminderEnabled and the day texts from
 * daysForStatus. The save button hands both lists to saveReminderIntervals and shows the text it
 * returns under the button. The account-deletion dialog has three states of its own, which exist
 * only while it is open.
 */
package crm.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import crm.ContactForm
import crm.PreferencesStore
import io.github.jan.supabase.SupabaseClient

/**
 * Settings ("Configurações"): account and sign-out, theme, reminder interval per status, origins,
 * statuses, usage guide, privacy policy and account deletion.
 */
@Composable
fun AccountScreen(email: String, client: SupabaseClient, onSignOut: () -> Unit, onAccountDeleted: () -> Unit) {
    val scope = rememberCoroutineScope()
    val showGuide = remember { mutableStateOf(false) }
    val showPolicy = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    val items = reminderItems
    // Keyed on items, so the states are rebuilt only when the list instance changes; index i of
    // each state list belongs to items[i], and the save button relies on that order.
    val selectedStates = remember(items) { items.map { mutableStateOf(ContactForm.isReminderEnabled(it.first)) } }
    val textStates = remember(items) { items.map { mutableStateOf(daysForStatus(it.first).toString()) } }
    val message = remember { mutableStateOf("") }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        AjustesPanelSection(onSignOut, email)()
        Divider(color = ThemeTokens.divider)
        AppearanceSection(ThemeState.darkMode)
        Divider(color = ThemeTokens.divider)
        // Gets the same state lists that the save button reads, so the switches and day texts
        // edited here are what gets saved.
        ReminderListContent(selectedStates, textStates, message)
        Button(
            onClick = { message.value = saveReminderIntervals(items.map { it.first }, selectedStates.map { it.value }, textStates.map { it.value }) },
            modifier = Modifier.padding(horizontal = 20.dp),
            shape = ThemeTokens.controlShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent, contentColor = ThemeTokens.onAccent)
        ) { Text("Salvar intervalos") }
        // The message is empty until the first save, so nothing is shown before then.
        if (message.value.isNotEmpty()) {
            Text(message.value, Modifier.padding(horizontal = 20.dp, vertical = 6.dp), color = ThemeTokens.textSecondary, style = MaterialTheme.typography.caption)
        }
        Divider(Modifier.padding(top = 12.dp), color = ThemeTokens.divider)
        SourceOptionsSettings(scope, client)()
        Divider(color = ThemeTokens.divider)
        LeadStatusSettings(client, scope)
        Divider(color = ThemeTokens.divider)
        // A click anywhere in the section only sets the flag; the dialog itself is drawn after the
        // column.
        Column(Modifier.clickable { showGuide.value = true }) { UsageGuideSection() }
        Column(Modifier.clickable { showPolicy.value = true }) { PrivacyPolicySettingsRow() }
        Divider(color = ThemeTokens.divider)
        DangerZoneSection(showDelete)
    }

    if (showGuide.value) GuiaDialog { showGuide.value = false }
    if (showPolicy.value) {
        AlertDialog(
            onDismissRequest = { showPolicy.value = false },
            title = { PrivacyPolicyTitleLambda() },
            text = { PrivacyPolicyBodyLambda() },
            confirmButton = { PrivacyPolicyCloseButton { showPolicy.value = false } },
            shape = ThemeTokens.cardShape,
            backgroundColor = ThemeTokens.surface
        )
    }
    if (showDelete.value) {
        // Remembered inside the if, so these states are dropped when the dialog closes and start
        // empty the next time it opens.
        val confirmText = remember { mutableStateOf("") }
        val errorText = remember { mutableStateOf("") }
        val deleting = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { if (!deleting.value) showDelete.value = false },
            title = { DeleteAccountDialogTitle() },
            text = { DeleteAccountDialogBody(confirmText, errorText)() },
            confirmButton = { DeleteAccountConfirmButton(scope, client, onAccountDeleted, deleting, confirmText, errorText)() },
            dismissButton = { DeleteAccountCancelButton({ showDelete.value = false }, deleting)() },
            shape = ThemeTokens.cardShape,
            backgroundColor = ThemeTokens.surface
        )
    }
}

/**
 * Keeps each status's reminder switch (`reminder_off_<status>`, read by
 * ContactForm.isReminderEnabled) and its days (`reminder_days_<status>`, read by daysForStatus).
 * Returns the message to show: nothing is saved while an enabled status lacks a day count.
 */
internal fun saveReminderIntervals(codes: List<String>, enabled: List<Boolean>, days: List<String>): String {
    // Checks every row before writing anything: an enabled status whose text is blank, non-numeric
    // or below 1 ("", "abc", "0", "-3") rejects the whole save, while a disabled status passes
    // whatever its text. The three lists must have the same length, since all are indexed by
    // codes.
    if (codes.indices.any { enabled[it] && (days[it].toIntOrNull() ?: 0) < 1 }) return "Informe os dias (1 ou mais) de cada status ativo."
    codes.forEachIndexed { i, code ->
        PreferencesStore.putString("reminder_off_$code", if (enabled[i]) "0" else "1")
        // Days are written only for enabled statuses and go through toInt, so "007" is stored as
        // "7"; a disabled status keeps whatever days were stored before.
        if (enabled[i]) PreferencesStore.putString("reminder_days_$code", days[i].toInt().toString())
    }
    return "Intervalos salvos."
}
