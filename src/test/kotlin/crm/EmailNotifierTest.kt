/*
 * Starts a local GreenMail SMTP server on a free port and points the app's e-mail settings at it.
 * It then checks one daily reminder's subject and body, and the once-a-day marker in
 * PreferencesStore.
 */
package crm

import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import kotlinx.coroutines.runBlocking
import crm.repository.LeadRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket

class EmailNotifierTest {
    @Test
    fun dailyReminderIsDeliveredAndTheDayIsMarked() = runBlocking {
        // Port 0 asks the system for a free port, and the socket is closed again so GreenMail can
        // bind that port.
        val port = ServerSocket(0).use { it.localPort }
        val mail = GreenMail(ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
        mail.start()
        try {
            mail.setUser("crm@teste.com", "crm@teste.com", "senha")
            TestSupport.signInNewUser()
            val lead = LeadRepository(SupabaseClientHolder.client).insertLead("Gil", 0, phoneNumber = "11988887777")
            // Rewrites the settings file with the SMTP keys, and the finally block restores it
            // without them so later tests see no e-mail settings.
            TestSupport.writeConfig(TestSupport.stub, mapOf(
                "EMAIL_SMTP_USER" to "crm@teste.com", "EMAIL_SMTP_PASSWORD" to "senha",
                "EMAIL_SMTP_HOST" to "127.0.0.1", "EMAIL_SMTP_PORT" to "$port",
            ))
            assertTrue(EmailNotifier.isConfigured())
            EmailNotifier.sendDailyReminder(listOf(lead)).getOrThrow()
            val message = mail.receivedMessages.single()
            // The subject's count is 1 because exactly one lead was passed.
            assertEquals("CRM — 1 lead(s) para contato hoje", message.subject)
            assertTrue((message.content as String).contains("Gil  —  11988887777"))

            // Clearing the stored date makes wasNotifiedToday false regardless of earlier runs, so
            // marking the day is what turns it true.
            PreferencesStore.remove("last_notified_date")
            assertFalse(EmailNotifier.wasNotifiedToday())
            EmailNotifier.markNotifiedToday()
            assertTrue(EmailNotifier.wasNotifiedToday())
        } finally {
            TestSupport.writeConfig(TestSupport.stub, emptyMap())
            mail.stop()
        }
    }
}
