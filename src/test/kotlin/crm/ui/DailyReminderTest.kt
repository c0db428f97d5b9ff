/*
 * Runs LeadsRefreshEffect once against a GreenMail SMTP server on a free local port, with the SMTP
 * settings written into config through TestSupport.writeConfig. Before each test the server
 * starts, the mailbox user is set and last_notified_date is removed, so no mail counts as sent
 * today. After each test the config is emptied and the server stops. The fixed lead list has one
 * lead that was due a minute ago and one due a day later.
 */
package crm.ui

import androidx.compose.runtime.mutableStateOf
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import crm.EmailNotifier
import crm.PreferencesStore
import crm.TestSupport
import crm.model.Lead
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.ServerSocket

/** The daily e-mail reminder (LeadsRefreshEffect) against a local SMTP server. */
class DailyReminderTest {
    /**
     * Opening and closing a ServerSocket on port 0 borrows a free port number for GreenMail.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val mail = GreenMail(ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
    private val now = System.currentTimeMillis()
    /**
     * Gil was due 60,000 ms before now and Rita is due 86,400,000 ms (one day) after, so only Gil
     * counts as due.
     */
    private val leads = mutableStateOf(listOf(
        Lead("1", "u", "Gil", now, 7, now - 60_000, "11988887777"),
        Lead("2", "u", "Rita", now, 7, now + 86_400_000, "11977776666"),
    ))

    @Before
    fun startMail() {
        mail.start()
        mail.setUser("crm@teste.com", "crm@teste.com", "senha")
        TestSupport.writeConfig(TestSupport.stub, mapOf(
            "EMAIL_SMTP_USER" to "crm@teste.com", "EMAIL_SMTP_PASSWORD" to "senha",
            "EMAIL_SMTP_HOST" to "127.0.0.1", "EMAIL_SMTP_PORT" to "$port",
        ))
        PreferencesStore.remove("last_notified_date")
    }

    @After
    fun stopMail() {
        TestSupport.writeConfig(TestSupport.stub, emptyMap())
        mail.stop()
    }

    @Test
    fun dueLeadsAreMailedAndTheDayMarked() = runBlocking {
        // The effect is invoked with runBlocking's scope, and runBlocking waits for coroutines
        // launched in it, so the mail has been sent before the checks run.
        LeadsRefreshEffect(leads)(this)

        val message = mail.receivedMessages.single()
        // The subject carries the count of due leads, here 1.
        assertEquals("CRM — 1 lead(s) para contato hoje", message.subject)
        assertTrue((message.content as String).contains("Gil"))
        assertTrue(EmailNotifier.wasNotifiedToday())
    }

    @Test
    fun nothingIsSentTwiceOnOneDay() = runBlocking {
        // Marking today beforehand must stop any send.
        EmailNotifier.markNotifiedToday()

        LeadsRefreshEffect(leads)(this)

        assertEquals(0, mail.receivedMessages.size)
    }
}
