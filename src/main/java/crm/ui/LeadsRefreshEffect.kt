package crm.ui

import androidx.compose.runtime.MutableState
import crm.EmailNotifier
import crm.model.Lead
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the daily reminder for the leads returned by getReminderLeads. The day is marked as
 * notified only on success, so a failed send leaves it unmarked.
 */
internal class LeadsRefreshEffect(private val leads: MutableState<List<Lead>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Settings are read and the mail sent on the IO dispatcher, off the UI thread; nothing is
        // sent without mail settings, twice on one day, or with no lead due.
        withContext(Dispatchers.IO) {
            val due = getReminderLeads(leads)
            if (!EmailNotifier.isConfigured() || EmailNotifier.wasNotifiedToday() || due.isEmpty()) return@withContext
            val result = EmailNotifier.sendDailyReminder(due)
            if (result.isSuccess) {
                EmailNotifier.markNotifiedToday()
            }
        }
    }
}

// The leads whose next contact is already due
private fun getReminderLeads(leads: MutableState<List<Lead>>): List<Lead> =
    leads.value.filter { it.nextContactDueMillis <= System.currentTimeMillis() }
