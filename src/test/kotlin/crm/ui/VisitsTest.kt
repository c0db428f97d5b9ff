/*
 * Tests the visit features of the CRM's Compose UI, from scheduling and completing visits to the
 * Today and Agenda tabs, the pipeline board, the WhatsApp link and the message templates. Before
 * each test a user is signed in. Most tests then seed rows with the repositories inside
 * runBlocking, show the CRM screen and click through it as a user would. They check both the text
 * on screen and the rows read back from the repositories, polling with waitFor where a write may
 * land after the click. Some tests render one composable with setContent and need no stored data.
 * The template test writes to the shared PreferencesStore and WaTemplates state and puts both back
 * in its finally block.
 */
package crm.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import crm.PreferencesStore
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.model.Lead
import crm.openLead
import crm.repository.InteractionHistoryRepository
import crm.repository.LeadRepository
import crm.repository.NegotiationRepository
import crm.showCrmScreen
import crm.waitFor
import crm.waitForText
import crm.waitForTextGone
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import java.util.concurrent.atomic.AtomicBoolean

class VisitsTest {
    @get:Rule
    val rule = createComposeRule()

    private val zone = TimeZone.currentSystemDefault()
    private val today = Clock.System.todayIn(zone)
    /**
     * Gives the date as the digits typed into the date field: day and month padded to two digits,
     * year to four, no separators.
     */
    private fun digits(d: LocalDate) = "%02d%02d%04d".format(d.dayOfMonth, d.monthNumber, d.year)

    /**
     * These are getters, so each use builds a new repository over whatever client the holder has
     * at that moment.
     */
    private val client get() = SupabaseClientHolder.client
    private val leadRepo get() = LeadRepository(client)
    private val historyRepo get() = InteractionHistoryRepository(client)
    /**
     * Set before every test and used as the author of the history rows the tests seed.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        // Runs before each test, so every test seeds and reads data as the user signed in here.
        userId = TestSupport.signInNewUser()
    }

    /**
     * The `!!` fails the test outright when the lead can't be read back.
     */
    private fun stored(id: String) = runBlocking { leadRepo.getLeadById(id)!! }

    /** Clicks a tab of the main screen's tab row, as a user does. */
    private fun tab(label: String) {
        rule.waitForText(label)
        // Requiring a click action skips nodes that show the same label but are not tabs; onNode
        // still fails if more than one clickable node matches.
        rule.onNode(hasText(label) and hasClickAction()).performClick()
    }

    /**
     * getValue throws for an unknown status key, so a mistyped status fails the test instead of
     * searching for a null label.
     */
    private fun label(status: String) = LeadStatus.statusLabels.getValue(status)

    @Test
    fun agendarSchedulesTheVisit() {
        val lead = runBlocking { leadRepo.insertLead("Ana", 7, phoneNumber = "83912345678") }
        rule.showCrmScreen()
        rule.openLead("Ana")
        rule.onNodeWithText("Agendar Contato").performClick()

        rule.onNode(hasSetTextAction() and hasText("Data do Agendamento")).performTextInput(digits(today))
        rule.onNode(hasSetTextAction() and hasText("Informações do Agendamento")).performTextInput("Apto 302, levar chaves")
        rule.onNodeWithText("Agendar").performClick()
        // Polls the stored lead rather than the screen, because the save may finish after the
        // click returns.
        rule.waitFor { leadRepo.getLeadById(lead.id)?.status == "APPOINTMENT" }

        // A date-only entry is expected to be stored as midnight of that day in the system zone.
        // The history entry and the lead's next-contact fields must all hold this same value.
        val start = today.atStartOfDayIn(zone).toEpochMilliseconds()
        val entry = runBlocking { historyRepo.getLatestScheduling(lead.id) }!!
        assertEquals("Apto 302, levar chaves", entry.notes)
        assertEquals(start, entry.scheduledDate)
        val updated = stored(lead.id)
        assertEquals("APPOINTMENT", updated.status)
        assertEquals(start, updated.nextContactDueMillis)
        assertEquals("Apto 302, levar chaves", updated.nextContactNotes)
    }

    @Test
    fun agendarRefusesPastAndMalformedDates() {
        // The flag is set from the dialog's callback and checked only at the end, to prove the
        // dialog never submitted.
        val submitted = AtomicBoolean(false)
        // The dialog is shown on its own with a callback that only sets the flag, so no lead or
        // repository is involved.
        rule.setContent { AgendarDialog(onSubmit = { _, _ -> submitted.set(true) }, onDismiss = {}) }
        val dateField = rule.onNode(hasSetTextAction() and hasText("Data do Agendamento"))
        rule.onNode(hasSetTextAction() and hasText("Informações do Agendamento")).performTextInput("Visita")

        // Yesterday must be rejected with the "today or later" message.
        dateField.performTextInput(digits(today.minus(1, DateTimeUnit.DAY)))
        rule.onNodeWithText("Agendar").performClick()
        rule.onNodeWithText("A data deve ser hoje ou futura.").assertExists()

        // The same field now gets only four digits, which cannot form a full date, so the format
        // error must show instead.
        dateField.performTextReplacement("3102")
        rule.onNodeWithText("Agendar").performClick()
        rule.onNodeWithText("Data inválida. Use o formato dd/MM/yyyy.").assertExists()
        // Lets any pending callback run before asserting that submit was never called.
        rule.waitForIdle()
        assertFalse(submitted.get())
    }

    @Test
    fun concluirFromTheHistoryRowTagsTheOutcomeThenUpdatesTheStatus() {
        val lead = runBlocking { leadRepo.insertLead("Bruno", 7, status = "APPOINTMENT") }
        // One scheduling row, timestamped now, for the "Concluir" button on the lead's history to
        // act on.
        runBlocking { historyRepo.insertHistory(lead.id, userId, Clock.System.now().toEpochMilliseconds(), "Visita", "AGENDAMENTO") }
        rule.showCrmScreen()
        rule.openLead("Bruno")
        // The history row may sit below the visible part of the lead screen, so it is scrolled
        // into view first.
        rule.onNodeWithText("Concluir").performScrollTo().performClick()

        rule.onNodeWithText("O que aconteceu?").assertExists()
        rule.onNodeWithText("Reagendou").performClick()
        rule.waitForText("Atualizar Status")
        // single() also checks that the outcome retypes the existing row as AGENDAMENTO_REAGENDOU
        // instead of adding a second row.
        assertEquals("AGENDAMENTO_REAGENDOU", runBlocking { historyRepo.getHistoryByLeadId(lead.id) }.single().type)
        // Before the user picks anything in "Atualizar Status", the lead has already been moved to
        // HOT_LEAD.
        assertEquals("HOT_LEAD", stored(lead.id).status)

        rule.onNode(hasText(label("PROPOSAL")) and hasClickAction()).performClick()
        rule.waitFor { leadRepo.getLeadById(lead.id)?.status == "PROPOSAL" }
    }

    @Test
    fun agendaTabGroupsVisitsAndCompletesOneThroughItsCallbacks() {
        // Carla has a visit due today, in her lead fields and in a scheduling history row. Davi
        // has no visit and serves as the lead the agenda must leave out.
        val visit = runBlocking {
            val created = leadRepo.insertLead("Carla", 7, phoneNumber = "83912345678", status = "APPOINTMENT")
            val at = today.atStartOfDayIn(zone).toEpochMilliseconds()
            leadRepo.updateLead(created.copy(nextContactDueMillis = at, nextContactNotes = "Casa na praia"))
            historyRepo.insertHistory(created.id, userId, Clock.System.now().toEpochMilliseconds(), "Casa na praia", "AGENDAMENTO", at)
            leadRepo.insertLead("Davi", 7)
            created
        }
        rule.showCrmScreen()
        // Waiting for Davi on the main list makes sure the leads have loaded before the tab
        // switch, so his absence later is not a loading delay.
        rule.waitForText("Davi")
        tab("Agenda")

        rule.waitForText("Casa na praia")
        rule.onNodeWithText("Agenda de Contatos").assertExists()
        rule.onNodeWithText("HOJE").assertExists()
        rule.onAllNodesWithText("Davi").assertCountEquals(0)

        // Completing from the agenda must give the same result as from the history row: the row is
        // tagged AGENDAMENTO_CONCLUIDO, the status becomes HOT_LEAD and the status dialog opens.
        rule.onNodeWithContentDescription("Completar agendamento").performClick()
        rule.onNodeWithText("Concluído").performClick()
        rule.waitForText("Atualizar Status")
        assertEquals("AGENDAMENTO_CONCLUIDO", runBlocking { historyRepo.getHistoryByLeadId(visit.id) }.single().type)
        assertEquals("HOT_LEAD", stored(visit.id).status)

        rule.onNode(hasText(label("PROPOSAL")) and hasClickAction()).performClick()
        rule.waitFor { leadRepo.getLeadById(visit.id)?.status == "PROPOSAL" }
    }

    @Test
    fun todayTabListsTheClientsAttendedToday() {
        val (seen, notSeen) = runBlocking {
            val a = leadRepo.insertLead("Elisa", 7)
            val b = leadRepo.insertLead("Fabio", 7)
            val now = Clock.System.now().toEpochMilliseconds()
            historyRepo.insertHistory(a.id, userId, now, "Ligação", "ATENDIMENTO")
            // Fabio's contact is 3 × 86,400,000 ms, 259,200,000 ms, before now, so it falls on an
            // earlier day and he must not appear under "Hoje".
            historyRepo.insertHistory(b.id, userId, now - 3 * 86_400_000L, "Ligação", "ATENDIMENTO")
            a to b
        }
        rule.showCrmScreen()
        // Fabio is first seen on the main list, so his absence on the "Hoje" tab is not a loading
        // delay.
        rule.waitForText(notSeen.name)
        tab("Hoje")

        rule.waitForText(seen.name)
        rule.onAllNodesWithText(notSeen.name).assertCountEquals(0)
    }

    @Test
    fun pipelineMovesACardToAnotherStatus() {
        val lead = runBlocking { leadRepo.insertLead("Gabi", 7, phoneNumber = "83912345678", budgetEstimate = 250_000.0) }
        rule.showCrmScreen()
        rule.waitForText("Gabi")
        tab("Pipeline")
        rule.waitForText("Pipeline de Clientes")

        // This user has only one lead, so the single "↓" belongs to Gabi's card and opens the
        // statuses it can move to.
        rule.onNodeWithText("↓").performClick()
        rule.onNode(hasText(label("PROPOSAL")) and hasClickAction()).performClick()
        rule.waitFor { leadRepo.getLeadById(lead.id)?.status == "PROPOSAL" }
    }

    @Test
    fun aPipelineCardOpensItsClientWithThatClientsNegotiations() {
        runBlocking { leadRepo.insertLead("Gabi", 7) }
        val bia = runBlocking { leadRepo.insertLead("Bia", 7) }
        runBlocking { NegotiationRepository(client).createNegotiation(null, bia.id, null, "proposta da Bia", "EM_ANDAMENTO") }
        rule.showCrmScreen()
        // Opening Bia first loads her negotiation onto the client screen, so the test can then
        // check it does not linger on Gabi's screen.
        rule.openLead("Bia")
        rule.waitForText("proposta da Bia")
        tab("Pipeline")
        rule.waitForText("Pipeline de Clientes")
        // onFirst because Gabi's name can appear in more than one node on the board.
        rule.onAllNodesWithText("Gabi").onFirst().performClick()
        rule.waitForText("Registrar atendimento")
        // After the card click the screen must show Gabi's client view without Bia's negotiation.
        rule.waitForTextGone("proposta da Bia")
    }

    @Test
    fun pipelineSearchMatchesNameOrPhoneDigits() {
        val ana = Lead("1", name = "Ana Souza", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0, phoneNumber = "(83) 91234-5678")
        val bia = Lead("2", name = "Bia Lima", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0, phoneNumber = "(11) 98888-0000")
        // The board gets two in-memory leads and callbacks that do nothing, so only its search
        // filtering is tested.
        rule.setContent { KanbanBoard(listOf(ana, bia), {}, { _, _ -> }) }
        val search = rule.onNode(hasSetTextAction())

        // "1234-56" matches Ana because its digits 123456 occur in her phone's digits 83912345678,
        // but not in Bia's 11988880000.
        search.performTextInput("1234-56")
        rule.onNodeWithText("Ana Souza").assertExists()
        rule.onAllNodesWithText("Bia Lima").assertCountEquals(0)

        // Leading and trailing spaces and letter case must not matter: "  bia " still finds "Bia
        // Lima".
        search.performTextReplacement("  bia ")
        rule.onNodeWithText("Bia Lima").assertExists()
        rule.onAllNodesWithText("Ana Souza").assertCountEquals(0)
    }

    @Test
    fun whatsAppLinkUsesThePhoneDigitsAndTheEncodedMessage() {
        // The phone's digits get 55 in front. The message is form-encoded, so the space becomes +,
        // á becomes %C3%A1 and ! becomes %21.
        assertEquals("https://wa.me/5583912345678?text=Ol%C3%A1+Ana%21", whatsAppUrl("(83) 91234-5678", "Olá Ana!"))
        // A number already written with +55 keeps one 55, and an empty message leaves an empty
        // text parameter.
        assertEquals("https://wa.me/5583912345678?text=", whatsAppUrl("+55 83 91234-5678", ""))
    }

    @Test
    fun templatesAreEditedAndKeptBetweenRuns() {
        // The saved templates persist between runs, so both the stored string and the in-memory
        // list are kept here to be put back in finally.
        val before = PreferencesStore.getString("wa_templates", null)
        val beforeList = WaTemplates.templates.value
        try {
            val lead = Lead("1", name = "Ana", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0, phoneNumber = "83912345678")
            rule.setContent { LeadContactActions(lead) }
            rule.onNodeWithContentDescription("Editar mensagens").performClick()
            rule.onNodeWithText("+ Adicionar modelo").performClick()
            // The fields are picked by position: the new template's name and text are taken to be
            // the third and fourth text fields, so adding a field above them changes which field
            // gets the input.
            rule.onAllNodes(hasSetTextAction())[2].performTextInput("Boas-vindas")
            rule.onAllNodes(hasSetTextAction())[3].performTextInput("Olá, tudo bem?")
            rule.onNodeWithText("Salvar").performClick()

            rule.onNodeWithText("Boas-vindas").assertExists()
            val expected = WaTemplates.templates.value
            assertEquals(WaTemplate("Boas-vindas", "Olá, tudo bem?"), expected.last())
            // The stored string must end with the new template's name and text joined by ␞, so the
            // new template is written last.
            assertTrue(PreferencesStore.getString("wa_templates", null)!!.endsWith("Boas-vindas␞Olá, tudo bem?"))
        } finally {
            // Removes the key when there was none before, so later runs start from the same state
            // as this one.
            if (before == null) PreferencesStore.remove("wa_templates") else PreferencesStore.putString("wa_templates", before)
            WaTemplates.templates.value = beforeList
        }
    }
}
