package crm.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import crm.PreferencesStore
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Negotiation
import crm.model.Property
import crm.model.Sale
import crm.model.Team
import crm.model.TeamMember
import crm.repository.InteractionHistoryRepository
import crm.repository.LeadRepository
import crm.repository.NegotiationRepository
import crm.repository.NegotiationRepository2
import crm.repository.PlanRepository
import crm.repository.PropertyRepository
import crm.repository.SalesRepository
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
import org.junit.Rule
import org.junit.Test
import java.util.concurrent.atomic.AtomicBoolean

class VisitsTest {
    @get:Rule
    val rule = createComposeRule()

    private val zone = TimeZone.currentSystemDefault()
    private val today = Clock.System.todayIn(zone)
    private fun digits(d: LocalDate) = "%02d%02d%04d".format(d.dayOfMonth, d.monthNumber, d.year)

    /** The main screen's repositories and states, as the use cases and the reload take them. */
    private class Screen(val userId: String) {
        val client = SupabaseClientHolder.client
        val leadRepo = LeadRepository(client)
        val historyRepo = InteractionHistoryRepository(client)
        val error = mutableStateOf("")
        val selected = mutableStateOf<Lead?>(null)
        val leads = mutableStateOf<List<Lead>>(emptyList())
        val reminder = mutableStateOf<List<Lead>>(emptyList())
        val due = mutableStateOf<List<Lead>>(emptyList())
        val plan = mutableStateOf("")
        val properties = mutableStateOf<List<Property>>(emptyList())
        val team = mutableStateOf<Team?>(null)
        val members = mutableStateOf<List<TeamMember>>(emptyList())
        val history = mutableStateOf<List<InteractionHistory>>(emptyList())
        val sales = mutableStateOf<List<Sale>>(emptyList())
        val negotiations = mutableStateOf<List<Negotiation>>(emptyList())
        private val planRepo = PlanRepository(client)
        private val propertyRepo = PropertyRepository(client)
        private val teamRepo = NegotiationRepository2(client)
        private val salesRepo = SalesRepository(client)
        private val negotiationRepo = NegotiationRepository(client)

        fun schedule() = AppointmentSchedule(
            client, historyRepo, leadRepo, selected, error, planRepo, propertyRepo, teamRepo, salesRepo, negotiationRepo,
            leads, userId, reminder, due, plan, properties, team, members, history, sales, negotiations,
        )

        fun complete() = ScheduleAppointmentCoroutine(
            historyRepo, leadRepo, selected, error, planRepo, propertyRepo, teamRepo, salesRepo, negotiationRepo,
            leads, userId, reminder, due, plan, properties, team, members, history, sales, negotiations,
        )

        suspend fun followUp(lead: Lead, outcome: String) = followUpScheduler(
            lead, outcome, error, historyRepo, planRepo, propertyRepo, teamRepo, selected, salesRepo, negotiationRepo,
            leads, leadRepo, userId, reminder, due, plan, properties, team, members, history, sales, negotiations,
        )

        /** The main screen's reload after a write. */
        suspend fun reload() = loadCrmData(
            error, leadRepo, planRepo, propertyRepo, teamRepo, selected, historyRepo, salesRepo, negotiationRepo,
            leads, userId, reminder, due, plan, properties, team, members, history, sales, negotiations,
        )

        fun lead(id: String) = runBlocking { leadRepo.getLeadById(id)!! }
    }

    private fun screen() = Screen(TestSupport.signInNewUser())

    private fun label(status: String) = LeadStatus.statusLabels.getValue(status)

    @Test
    fun agendarSchedulesTheVisit() {
        val s = screen()
        val lead = runBlocking { s.leadRepo.insertLead("Ana", 7, phoneNumber = "83912345678") }
        s.selected.value = lead
        val done = AtomicBoolean(false)
        rule.setContent { AgendarDialog(onSubmit = { text, date -> s.schedule()(text, date); done.set(true) }, onDismiss = {}) }

        rule.onNode(hasSetTextAction() and hasText("Data do Agendamento")).performTextInput(digits(today))
        rule.onNode(hasSetTextAction() and hasText("Informações do Agendamento")).performTextInput("Apto 302, levar chaves")
        rule.onNodeWithText("Agendar").performClick()
        rule.waitUntil(10_000) { done.get() }

        val start = today.atStartOfDayIn(zone).toEpochMilliseconds()
        val entry = runBlocking { s.historyRepo.getLatestScheduling(lead.id) }!!
        assertEquals("Apto 302, levar chaves", entry.notes)
        assertEquals(start, entry.scheduledDate)
        val updated = s.lead(lead.id)
        assertEquals("APPOINTMENT", updated.status)
        assertEquals(start, updated.nextContactDueMillis)
        assertEquals("Apto 302, levar chaves", updated.nextContactNotes)
    }

    @Test
    fun agendarRefusesPastAndMalformedDates() {
        val submitted = AtomicBoolean(false)
        rule.setContent { AgendarDialog(onSubmit = { _, _ -> submitted.set(true) }, onDismiss = {}) }
        val dateField = rule.onNode(hasSetTextAction() and hasText("Data do Agendamento"))
        rule.onNode(hasSetTextAction() and hasText("Informações do Agendamento")).performTextInput("Visita")

        dateField.performTextInput(digits(today.minus(1, DateTimeUnit.DAY)))
        rule.onNodeWithText("Agendar").performClick()
        rule.onNodeWithText("A data deve ser hoje ou futura.").assertExists()

        dateField.performTextReplacement("3102")
        rule.onNodeWithText("Agendar").performClick()
        rule.onNodeWithText("Data inválida. Use o formato dd/MM/yyyy.").assertExists()
        rule.waitForIdle()
        assertFalse(submitted.get())
    }

    @Test
    fun concluirFromTheHistoryRowTagsTheOutcomeThenUpdatesTheStatus() {
        val s = screen()
        val lead = runBlocking { s.leadRepo.insertLead("Bruno", 7, status = "APPOINTMENT") }
        runBlocking { s.historyRepo.insertHistory(lead.id, s.userId, Clock.System.now().toEpochMilliseconds(), "Visita", "AGENDAMENTO") }
        val appointment = runBlocking { s.historyRepo.getLatestScheduling(lead.id) }
        s.selected.value = lead
        val pending = mutableStateOf(appointment)
        val statusSaved = AtomicBoolean(false)
        rule.setContent {
            ConcluirAgendamentoFlow(pending, "HOT_LEAD", onComplete = s.complete()::invoke, onStatus = { status ->
                s.leadRepo.updateLeadStatus(lead.id, status)
                statusSaved.set(true)
            })
        }

        rule.onNodeWithText("O que aconteceu?").assertExists()
        rule.onNodeWithText("Reagendou").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Atualizar Status").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("AGENDAMENTO_REAGENDOU", runBlocking { s.historyRepo.getHistoryByLeadId(lead.id) }.single().type)
        assertEquals("HOT_LEAD", s.lead(lead.id).status)

        rule.onNode(hasText(label("PROPOSAL")) and hasClickAction()).performClick()
        rule.waitUntil(10_000) { statusSaved.get() }
        assertEquals("PROPOSAL", s.lead(lead.id).status)
    }

    @Test
    fun agendaTabGroupsVisitsAndCompletesOneThroughItsCallbacks() {
        val s = screen()
        val visit = runBlocking {
            val created = s.leadRepo.insertLead("Carla", 7, phoneNumber = "83912345678", status = "APPOINTMENT")
            val at = today.atStartOfDayIn(zone).toEpochMilliseconds()
            s.leadRepo.updateLead(created.copy(nextContactDueMillis = at, nextContactNotes = "Casa na praia"))
            s.historyRepo.insertHistory(created.id, s.userId, Clock.System.now().toEpochMilliseconds(), "Casa na praia", "AGENDAMENTO", at)
            s.leadRepo.insertLead("Davi", 7)
            s.reload()
            created
        }
        val updated = AtomicBoolean(false)
        rule.setContent {
            ContactsTab(
                s.leads.value,
                {},
                { lead, note -> s.followUp(lead, note); s.reload() },
                { lead -> s.leadRepo.updateLead(lead); s.reload(); updated.set(true) },
            )
        }

        rule.onNodeWithText("Agenda de Contatos").assertExists()
        rule.onNodeWithText("HOJE").assertExists()
        rule.onNodeWithText("Casa na praia").assertExists()
        rule.onAllNodesWithText("Davi").assertCountEquals(0)

        rule.onNodeWithContentDescription("Completar agendamento").performClick()
        rule.onNodeWithText("Concluído").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Atualizar Status").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("AGENDAMENTO_CONCLUIDO", runBlocking { s.historyRepo.getHistoryByLeadId(visit.id) }.single().type)
        assertEquals("HOT_LEAD", s.lead(visit.id).status)

        rule.onNode(hasText(label("PROPOSAL")) and hasClickAction()).performClick()
        rule.waitUntil(10_000) { updated.get() }
        assertEquals("PROPOSAL", s.lead(visit.id).status)
    }

    @Test
    fun todayTabListsTheClientsAttendedToday() {
        val s = screen()
        val (seen, notSeen) = runBlocking {
            val a = s.leadRepo.insertLead("Elisa", 7)
            val b = s.leadRepo.insertLead("Fabio", 7)
            val now = Clock.System.now().toEpochMilliseconds()
            s.historyRepo.insertHistory(a.id, s.userId, now, "Ligação", "ATENDIMENTO")
            s.historyRepo.insertHistory(b.id, s.userId, now - 3 * 86_400_000L, "Ligação", "ATENDIMENTO")
            a to b
        }
        rule.setContent { AgendaTab(listOf(seen, notSeen), s.historyRepo, {}) }

        rule.waitUntil(10_000) { rule.onAllNodesWithText(seen.name).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(notSeen.name).assertCountEquals(0)
    }

    @Test
    fun pipelineMovesACardToAnotherStatus() {
        val s = screen()
        val lead = runBlocking { s.leadRepo.insertLead("Gabi", 7, phoneNumber = "83912345678", budgetEstimate = 250_000.0) }
        val moved = AtomicBoolean(false)
        rule.setContent {
            KanbanBoard(listOf(lead), {}, { l, status -> s.leadRepo.updateLeadStatus(l.id, status); moved.set(true) })
        }

        rule.onNodeWithText("↓").performClick()
        rule.onNode(hasText(label("PROPOSAL")) and hasClickAction()).performClick()
        rule.waitUntil(10_000) { moved.get() }
        assertEquals("PROPOSAL", s.lead(lead.id).status)
    }

    @Test
    fun pipelineSearchMatchesNameOrPhoneDigits() {
        val ana = Lead("1", name = "Ana Souza", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0, phoneNumber = "(83) 91234-5678")
        val bia = Lead("2", name = "Bia Lima", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0, phoneNumber = "(11) 98888-0000")
        rule.setContent { KanbanBoard(listOf(ana, bia), {}, { _, _ -> }) }
        val search = rule.onNode(hasSetTextAction())

        search.performTextInput("1234-56")
        rule.onNodeWithText("Ana Souza").assertExists()
        rule.onAllNodesWithText("Bia Lima").assertCountEquals(0)

        search.performTextReplacement("  bia ")
        rule.onNodeWithText("Bia Lima").assertExists()
        rule.onAllNodesWithText("Ana Souza").assertCountEquals(0)
    }

    @Test
    fun whatsAppLinkUsesThePhoneDigitsAndTheEncodedMessage() {
        assertEquals("https://wa.me/5583912345678?text=Ol%C3%A1+Ana%21", whatsAppUrl("(83) 91234-5678", "Olá Ana!"))
        assertEquals("https://wa.me/5583912345678?text=", whatsAppUrl("+55 83 91234-5678", ""))
    }

    @Test
    fun templatesAreEditedAndKeptBetweenRuns() {
        val before = PreferencesStore.getString("wa_templates", null)
        val beforeList = WaTemplates.templates.value
        try {
            val lead = Lead("1", name = "Ana", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0, phoneNumber = "83912345678")
            rule.setContent { LeadContactActions(lead) }
            rule.onNodeWithContentDescription("Editar mensagens").performClick()
            rule.onNodeWithText("+ Adicionar modelo").performClick()
            rule.onAllNodes(hasSetTextAction())[2].performTextInput("Boas-vindas")
            rule.onAllNodes(hasSetTextAction())[3].performTextInput("Olá, tudo bem?")
            rule.onNodeWithText("Salvar").performClick()

            rule.onNodeWithText("Boas-vindas").assertExists()
            val expected = WaTemplates.templates.value
            assertEquals(WaTemplate("Boas-vindas", "Olá, tudo bem?"), expected.last())
            assertTrue(PreferencesStore.getString("wa_templates", null)!!.endsWith("Boas-vindas␞Olá, tudo bem?"))
        } finally {
            if (before == null) PreferencesStore.remove("wa_templates") else PreferencesStore.putString("wa_templates", before)
            WaTemplates.templates.value = beforeList
        }
    }
}
