package crm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import crm.ContactForm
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test

/**
 * The "Clientes" tab against the stand-in. [Screen] holds the main screen's states and hands the
 * tab the same callbacks the main screen does (the use cases of the leads area).
 */
class LeadsTabTest {
    @get:Rule
    val rule = createComposeRule()
    private val client get() = SupabaseClientHolder.client
    private val leadRepository get() = LeadRepository(client)
    private val historyRepository get() = InteractionHistoryRepository(client)
    private lateinit var userId: String

    @Before
    fun signIn() {
        userId = TestSupport.signInNewUser()
    }

    private inner class Screen {
        val leadRepository = LeadRepository(client)
        val planRepository = PlanRepository(client)
        val propertyRepository = PropertyRepository(client)
        val teamRepository = NegotiationRepository2(client)
        val historyRepository = InteractionHistoryRepository(client)
        val salesRepository = SalesRepository(client)
        val negotiationRepository = NegotiationRepository(client)
        val error = mutableStateOf("")
        val selected = mutableStateOf<Lead?>(null)
        val leads = mutableStateOf<List<Lead>>(emptyList())
        val reminders = mutableStateOf<List<Lead>>(emptyList())
        val due = mutableStateOf<List<Lead>>(emptyList())
        val plan = mutableStateOf("FREE")
        val properties = mutableStateOf<List<Property>>(emptyList())
        val team = mutableStateOf<Team?>(null)
        val members = mutableStateOf<List<TeamMember>>(emptyList())
        val history = mutableStateOf<List<InteractionHistory>>(emptyList())
        val sales = mutableStateOf<List<Sale>>(emptyList())
        val negotiations = mutableStateOf<List<Negotiation>>(emptyList())
        val newLeadOpen = mutableStateOf(false)
        val upgradeOpen = mutableStateOf(false)
        val form = ContactForm()

        suspend fun reload() = loadCrmData(
            error, leadRepository, planRepository, propertyRepository, teamRepository, selected, historyRepository,
            salesRepository, negotiationRepository, leads, userId, reminders, due, plan, properties, team, members,
            history, sales, negotiations,
        )

        @Composable
        fun Content() {
            val scope = rememberCoroutineScope()
            LaunchedEffect(Unit) { reload() }
            Box(Modifier.size(1100.dp, 900.dp)) {
                LeadsTab(
                    reminders.value, leads.value, form, emptyMap(), userId, null, selected.value, history.value, sales.value,
                    { lead ->
                        selected.value = lead
                        scope.launch { history.value = historyRepository.getHistoryByLeadId(lead.id) }
                    },
                    { selected.value = null },
                    { openLeadDraft(plan, team, leads, userId, upgradeOpen, newLeadOpen) },
                    { lead ->
                        LeadStatusUpdate(
                            leadRepository, selected, client, historyRepository, error, planRepository, propertyRepository,
                            teamRepository, salesRepository, negotiationRepository, leads, userId, reminders, due, plan,
                            properties, team, members, history, sales, negotiations,
                        )(lead)
                    },
                    { note ->
                        AttendanceStart(
                            client, historyRepository, leadRepository, selected, error, planRepository, propertyRepository,
                            teamRepository, salesRepository, negotiationRepository, leads, userId, reminders, due, plan,
                            properties, team, members, history, sales, negotiations,
                        )(note)
                    },
                    { lead, status ->
                        updateStatusHistory(client, historyRepository, lead, status)
                        leadRepository.updateLeadStatus(lead.id, status)
                        reload()
                    },
                    { entry ->
                        scope.launch {
                            AppointmentLeadUpdate(
                                entry, historyRepository, leadRepository, selected, error, planRepository, propertyRepository,
                                teamRepository, salesRepository, negotiationRepository, leads, userId, reminders, due, plan,
                                properties, team, members, history, sales, negotiations,
                            )
                        }
                    },
                    { id ->
                        scope.launch {
                            ResetLeadDataAction(
                                leadRepository, id, selected, history, sales, error, planRepository, propertyRepository,
                                teamRepository, historyRepository, salesRepository, negotiationRepository, leads, userId,
                                reminders, due, plan, properties, team, members, negotiations,
                            )
                        }
                    },
                    { _, _, _ -> }, {}, { _, _ -> }, negotiations.value, properties.value, { _, _, _, _ -> }, {},
                    { lead ->
                        hotLeadMarker(
                            lead, error, leadRepository, planRepository, propertyRepository, teamRepository, selected,
                            historyRepository, salesRepository, negotiationRepository, leads, userId, reminders, due, plan,
                            properties, team, members, history, sales, negotiations,
                        )
                    },
                    { snooze ->
                        NoAnswerAttemptLambda(
                            client, historyRepository, leadRepository, selected, error, planRepository, propertyRepository,
                            teamRepository, salesRepository, negotiationRepository, leads, userId, reminders, due, plan,
                            properties, team, members, history, sales, negotiations,
                        ).invoke(snooze)
                    },
                    { _, _ -> },
                )
                if (newLeadOpen.value) {
                    NovoLeadDialog({ newLeadOpen.value = false }) { name, phone, status, source, date, info, notes ->
                        createLead(leadRepository, historyRepository, name, phone, status, source, date, info, notes)
                        reload()
                    }
                }
            }
        }
    }

    private fun show(): Screen = Screen().also { screen -> rule.setContent { screen.Content() } }

    private fun insert(name: String, days: Int = 7, phone: String = ""): Lead = runBlocking { leadRepository.insertLead(name, days, phone) }

    private fun stored(id: String): Lead = runBlocking { leadRepository.getLeadById(id)!! }

    private fun historyOf(id: String) = runBlocking { historyRepository.getHistoryByLeadId(id) }

    private fun waitFor(check: suspend () -> Boolean) = rule.waitUntil(10_000) { runBlocking { check() } }

    private fun waitForText(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun open(name: String) {
        waitForText(name)
        rule.onAllNodesWithText(name).onFirst().performClick()
        waitForText("Registrar atendimento")
    }

    private val tz = TimeZone.currentSystemDefault()

    @Test
    fun listShowsTheDaysRemindersThenAllClientsAndOpensTheDetail() {
        insert("Ana", days = 0)
        insert("Bruno", days = 5)
        show()
        waitForText("LEMBRETES DO DIA")
        rule.onNodeWithText("Vence: ${formatDate(Clock.System.now())}").assertExists()
        rule.onNodeWithText("TODOS OS CLIENTES").assertExists()
        rule.onNodeWithText("Selecione um cliente para ver a ficha.").assertExists()
        rule.onNodeWithText("Bruno").performClick()
        waitForText("Registrar atendimento")
        rule.onNodeWithText("Selecione um cliente para ver a ficha.").assertDoesNotExist()
    }

    @Test
    fun anotherBrokersLeadShowsTheOwnerAndIsReadOnly() {
        val lead = Lead("x", userId = "outro", name = "Carla Dias", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0)
        rule.setContent {
            Box(Modifier.size(1100.dp, 900.dp)) {
                LeadsTab(
                    emptyList(), listOf(lead), ContactForm(), mapOf("outro" to "Ana Souza"), "eu", "Ana Souza", lead, emptyList(), emptyList(),
                    {}, {}, {}, {}, {}, { _, _ -> }, {}, {}, { _, _, _ -> }, {}, { _, _ -> }, emptyList(), emptyList(),
                    { _, _, _, _ -> }, {}, {}, {}, { _, _ -> },
                )
            }
        }
        rule.onNodeWithText("Ana").assertExists()
        rule.onNodeWithText("Cliente de Ana Souza — carteira compartilhada da equipe (somente visualização)").assertExists()
        rule.onNodeWithText("Registrar atendimento").assertDoesNotExist()
        rule.onNodeWithText("Salvar Alterações").assertDoesNotExist()
    }

    @Test
    fun narrowLayoutShowsOnePaneWithBack() {
        val lead = Lead("x", userId = "eu", name = "Carla", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = Long.MAX_VALUE)
        val selected = mutableStateOf<Lead?>(null)
        rule.setContent {
            Box(Modifier.size(480.dp, 900.dp)) {
                LeadsTab(
                    emptyList(), listOf(lead), ContactForm(), emptyMap(), "eu", null, selected.value, emptyList(), emptyList(),
                    { selected.value = it }, { selected.value = null }, {}, {}, {}, { _, _ -> }, {}, {}, { _, _, _ -> }, {}, { _, _ -> },
                    emptyList(), emptyList(), { _, _, _, _ -> }, {}, {}, {}, { _, _ -> },
                )
            }
        }
        rule.onNodeWithText("Carla").performClick()
        rule.onNodeWithText("TODOS OS CLIENTES").assertDoesNotExist()
        rule.onNodeWithText("Registrar atendimento").assertExists()
        rule.onNodeWithContentDescription("Voltar").performClick()
        rule.onNodeWithText("TODOS OS CLIENTES").assertExists()
    }

    @Test
    fun editedFieldsAreSavedOnTheLead() {
        val lead = insert("Ana")
        show()
        open("Ana")
        rule.onNodeWithTag("editName").performTextReplacement("Ana Lima")
        rule.onNodeWithTag("editPhone").performTextReplacement("83912345678")
        rule.onNodeWithTag("editBudget").performTextReplacement("35000000")
        rule.onNodeWithTag("editLocation").performTextReplacement("Centro")
        rule.onNodeWithText("Salvar Alterações").performScrollTo().performClick()
        waitFor { leadRepository.getLeadById(lead.id)?.name == "Ana Lima" }
        val saved = stored(lead.id)
        assertEquals("83912345678", saved.phoneNumber)
        assertEquals(350_000.0, saved.budgetEstimate!!, 0.0)
        assertEquals("Centro", saved.propertyLocation)
    }

    @Test
    fun statusChangeIsStoredWithItsHistoryEntry() {
        val lead = insert("Ana")
        show()
        open("Ana")
        rule.onNodeWithTag("leadStatus").performClick()
        rule.onNodeWithText("Cliente Quente").performClick()
        waitFor { leadRepository.getLeadById(lead.id)?.status == "HOT_LEAD" }
        val entry = historyOf(lead.id).single()
        assertEquals("STATUS", entry.type)
        assertEquals("Status: Cliente Frio → Cliente Quente", entry.notes)
    }

    @Test
    fun deleteAsksForConfirmationThenRemovesTheLead() {
        insert("Ana")
        show()
        open("Ana")
        rule.onNodeWithText("Excluir cliente").performClick()
        rule.onNodeWithText("Tem certeza que deseja excluir \"Ana\"?").assertExists()
        rule.onNodeWithText("Excluir").performClick()
        waitFor { leadRepository.getAllLeads().isEmpty() }
        waitForText("Selecione um cliente para ver a ficha.")
    }

    @Test
    fun attendanceIsLoggedAndMovesTheNextContactByTheStatusInterval() {
        val lead = insert("Ana", days = 0)
        show()
        open("Ana")
        rule.onAllNodesWithText("Registrar atendimento").onFirst().performClick()
        rule.onNodeWithText("Descrição").performTextInput("Ligou, quer visitar")
        rule.onNodeWithText("Salvar").performClick()
        waitFor { historyRepository.getHistoryByLeadId(lead.id).isNotEmpty() }
        val entry = historyOf(lead.id).single()
        assertEquals(listOf("ATENDIMENTO", "Ligou, quer visitar"), listOf(entry.type, entry.notes))
        waitFor { leadRepository.getLeadById(lead.id)?.reminderIntervalDays == 7 }
        val saved = stored(lead.id)
        assertEquals(entry.epochMillis, saved.lastContactMillis)
        assertEquals(saved.lastContact.plus(7, DateTimeUnit.DAY, tz).toEpochMilliseconds(), saved.nextContactDueMillis)
    }

    @Test
    fun noAnswerAttemptIsLoggedAndRescheduleMovesTheReminderToTomorrow() {
        val lead = insert("Ana", days = 0)
        show()
        open("Ana")
        rule.onNodeWithText("Não atendeu — registrar tentativa").performClick()
        rule.onNodeWithText("Manter na lista").performClick()
        waitFor { historyRepository.getHistoryByLeadId(lead.id).size == 1 }
        assertEquals(lead.nextContactDueMillis, stored(lead.id).nextContactDueMillis)
        rule.onNodeWithText("Não atendeu — registrar tentativa").performClick()
        rule.onNodeWithText("Reagendar").performClick()
        val tomorrow = Clock.System.todayIn(tz).plus(1, DateTimeUnit.DAY).atStartOfDayIn(tz).toEpochMilliseconds()
        waitFor { leadRepository.getLeadById(lead.id)?.nextContactDueMillis == tomorrow }
        assertEquals(listOf("TENTATIVA", "TENTATIVA"), historyOf(lead.id).map { it.type })
    }

    @Test
    fun historyEntriesAreListedAndOneCanBeDeleted() {
        val lead = insert("Ana")
        runBlocking { historyRepository.insertHistory(lead.id, userId, Clock.System.now().toEpochMilliseconds(), "Primeira visita", "ATENDIMENTO") }
        show()
        open("Ana")
        waitForText("Primeira visita")
        rule.onNodeWithContentDescription("Excluir observação").performScrollTo().performClick()
        waitFor { historyRepository.getHistoryByLeadId(lead.id).isEmpty() }
    }

    @Test
    fun markHotAndRescheduleByDays() {
        val lead = insert("Ana")
        val screen = show()
        open("Ana")
        rule.onNodeWithText("Marcar como quente").performClick()
        waitFor { leadRepository.getLeadById(lead.id)?.status == "HOT_LEAD" }
        runBlocking {
            with(screen) {
                ReminderRescheduleLambda(
                    leadRepository, client, historyRepository, error, planRepository, propertyRepository, teamRepository,
                    selected, salesRepository, negotiationRepository, leads, userId, reminders, due, plan, properties, team,
                    members, history, sales, negotiations,
                )(stored(lead.id), "3 dias")
            }
        }
        val saved = stored(lead.id)
        assertEquals(3, saved.reminderIntervalDays)
        assertEquals(saved.lastContact.plus(3, DateTimeUnit.DAY, tz).toEpochMilliseconds(), saved.nextContactDueMillis)
        assertEquals("LEMBRETE", historyOf(lead.id).single().type)
    }

    @Test
    fun lotReturnNotesAreRequiredAndSavedOnTheLead() {
        val lead = insert("Ana")
        show()
        open("Ana")
        rule.onNodeWithText("Retorno de lote").performClick()
        rule.onNodeWithText("Salvar").performClick()
        rule.onNodeWithText("Preencha as observações.").assertExists()
        rule.onNodeWithTag("lotReturnObs").performTextInput("Lote 12, quadra B")
        rule.onNodeWithText("Salvar").performClick()
        waitFor { leadRepository.getLeadById(lead.id)?.status == "LOT_RETURN" }
        assertEquals("Lote 12, quadra B", stored(lead.id).lotOfInterest)
    }

    @Test
    fun newLeadWithAVisitIsCreatedWithItsAppointment() {
        show()
        waitForText("Cadastrar cliente")
        rule.onNodeWithText("Cadastrar cliente").performClick()
        rule.onNodeWithTag("novoLeadName").performTextInput("Davi")
        rule.onNodeWithTag("novoLeadPhone").performTextInput("(83) 91234-5678")
        rule.onNodeWithTag("statusSelectorArrow", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Visita Agendada").performClick()
        val today = Clock.System.todayIn(tz)
        rule.onNodeWithTag("novoLeadVisitDate").performTextInput("%02d%02d%d".format(today.dayOfMonth, today.monthNumber, today.year))
        rule.onNodeWithTag("novoLeadVisitInfo").performTextInput("Apto 302, sábado")
        rule.onNodeWithText("Criar Cliente").performClick()
        waitFor { leadRepository.getAllLeads().isNotEmpty() }
        val lead = runBlocking { leadRepository.getAllLeads() }.single()
        assertEquals(listOf("Davi", "83912345678", "APPOINTMENT"), listOf(lead.name, lead.phoneNumber, lead.status))
        val visit = today.atStartOfDayIn(tz).toEpochMilliseconds()
        waitFor { leadRepository.getLeadById(lead.id)?.nextContactDueMillis == visit }
        assertEquals("Apto 302, sábado", stored(lead.id).nextContactNotes)
        val entry = historyOf(lead.id).single()
        assertEquals(listOf<Any?>("AGENDAMENTO", visit), listOf(entry.type, entry.scheduledDate))
    }

    @Test
    fun theFreePlanStopsAtTwentyOwnClients() {
        fun own(n: Int) = List(n) { Lead("$it", userId = "eu", name = "L$it", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0) }
        fun opens(plan: String, clients: Int, team: Team? = null): Pair<Boolean, Boolean> {
            val upgrade = mutableStateOf(false)
            val form = mutableStateOf(false)
            openLeadForm(mutableStateOf(plan), mutableStateOf(team), mutableStateOf(own(clients)), "eu", upgrade, form)
            return upgrade.value to form.value
        }
        assertEquals(true to false, opens("FREE", 20))
        assertEquals(false to true, opens("FREE", 19))
        assertEquals(false to true, opens("PRO", 20))
    }

    @Test
    fun filterBarTextNarrowsTheList() {
        insert("Ana", phone = "11988887777")
        insert("Bruno", phone = "83912345678")
        show()
        waitForText("Bruno")
        rule.onNodeWithTag("leadFiltersToggle").performClick()
        rule.onNodeWithTag("leadFilterText").performTextInput("9123")
        rule.onNodeWithText("Buscar").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Ana").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Bruno").assertExists()
    }

    @Test
    fun filterAndSortRules() {
        fun lead(name: String, status: String, budget: Double?, due: Long) =
            Lead(name, name = name, lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = due, status = status, budgetEstimate = budget, phoneNumber = "")
        val leads = listOf(lead("Caio", "HOT_LEAD", 300_000.0, 3), lead("ana", "COLD_LEAD", 100_000.0, 1), lead("Bia", "HOT_LEAD", null, 2))
        val form = ContactForm().apply { clearFilters() }
        assertEquals(listOf("ana", "Bia", "Caio"), filterLeads(leads, form).map { it.name })
        form.nextContact = "orcamento"
        assertEquals(listOf("Caio", "ana", "Bia"), filterLeads(leads, form).map { it.name })
        form.nextContact = "nome"
        form.phone = "HOT_LEAD"
        assertEquals(listOf("Bia", "Caio"), filterLeads(leads, form).map { it.name })
        form.phone = null
        form.email = "15000000"
        assertEquals(listOf("Caio"), filterLeads(leads, form).map { it.name })
        form.email = ""
        form.notes = "20000000"
        assertEquals(listOf("ana"), filterLeads(leads, form).map { it.name })
        assertTrue(form.filtersApplied())
        form.clearFilters()
        assertFalse(form.filtersApplied())
    }

    @Test
    fun globalSearchFindsLeadsAndPropertiesAndReportsNoMatch() {
        val lead = Lead("a", name = "Ana Lima", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0, phoneNumber = "83912345678", registrationNumber = 7)
        val property = Property("p", title = "Casa Azul", address = "Rua das Flores", createdAt = 0)
        var picked: Lead? = null
        rule.setContent { Box(Modifier.size(800.dp, 700.dp)) { FilterPanel(listOf(lead), listOf(property), { picked = it }, {}, {}) } }
        rule.onNodeWithText("Buscar cliente...").performTextInput("flores")
        rule.onNodeWithText("Casa Azul").assertExists()
        rule.onNodeWithText("Buscar cliente...").assertDoesNotExist()
        rule.onNodeWithText("flores").performTextReplacement("xyz")
        rule.onNodeWithText("Nenhum resultado para \"xyz\"").assertExists()
        rule.onNodeWithText("xyz").performTextReplacement("#7")
        rule.onNodeWithText("Ana Lima").performClick()
        assertEquals(lead, picked)
    }

    @Test
    fun phoneFormattingAndDateParsing() {
        assertEquals("+55 83 91234-5678", formatPhone("5583912345678"))
        assertEquals("83 91234-5678", formatPhone("(83) 91234-5678"))
        assertEquals("91234-5678", formatPhone("912345678"))
        assertEquals(LocalDate(2026, 3, 5), parseDate("05/03/2026"))
        assertEquals(LocalDate(2026, 3, 5), parseDate("05032026"))
        assertNull(parseDate("31/02/2026"))
        assertNull(parseDate("5/3/2026"))
    }
}
