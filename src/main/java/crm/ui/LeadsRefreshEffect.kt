package crm.ui

import b.c.d.ac
import crm.EmailNotifier
import crm.model.Lead
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the daily reminder for the leads returned by getReminderLeads. The day is marked as
 * notified only on success, so a failed send leaves it unmarked.
 */
private class LeadsRefreshEffect(private val leads: ac<List<Lead>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = EmailNotifier.sendDailyReminder(getReminderLeads(leads))
        if (result.isSuccess) {
            EmailNotifier.markNotifiedToday()
        }
    }
}
