/*
 * Checks the leads area of the main screen end to end. Most tests seed data through the
 * repositories, open CrmScreen with showCrmScreen, act through the Compose test rule, then poll
 * the repositories with waitFor until the saved state matches. The @Before step signs in a new
 * user for every test, so each test starts with no leads and userId names the owner of what it
 * inserts. The helpers insert, stored and historyOf wrap repository calls in runBlocking for use
 * outside coroutines. Some tests call functions directly with no screen: openLeadForm,
 * filterLeads, formatPhone and parseDate.
 */
package crm.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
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
import crm.ContactForm
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.model.Lead
import crm.model.Team
import crm.openLead
import crm.repository.InteractionHistoryRepository
import crm.repository.LeadRepository
import crm.repository.TeamRepository
import crm.repository.PropertyRepository
import crm.showCrmScreen
import crm.waitFor
import crm.waitForNode
import crm.waitForText
import io.github.jan.supabase.auth.auth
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
 * The "Clientes" tab against the stand-in, on the program's own main screen [CrmScreen]: its
 * repositories, states and the callbacks it hands the tab (the use cases of the leads area).
 */
class LeadsTabTest {
    @get:Rule
    val rule = createComposeRule()
    /**
     * Getters, so every use builds a repository on the holder's current client and session,
     * including after a test switches users.
     */
    private val client get() = SupabaseClientHolder.client
    private val leadRepository get() = LeadRepository(client)
    private val historyRepository get() = InteractionHistoryRepository(client)
    private lateinit var userId: String

    @Before
    fun signIn() {
        userId = TestSupport.signInNewUser()
    }

    /**
     * The defaults give a lead due in 7 days with an empty phone.
     */
    private fun insert(name: String, days: Int = 7, phone: String = ""): Lead = runBlocking { leadRepository.insertLead(name, days, phone) }

    private fun stored(id: String): Lead = runBlocking { leadRepository.getLeadById(id)!! }

    private fun historyOf(id: String) = runBlocking { historyRepository.getHistoryByLeadId(id) }

    /**
     * The system zone, used for the calendar-day arithmetic that the saved due times are compared
     * against.
     */
    private val tz = TimeZone.currentSystemDefault()

    @Test
    fun listShowsTheDaysRemindersThenAllClientsAndOpensTheDetail() {
        // Ana is due today (0 days) and must appear among the day's reminders; Bruno is due in 5
        // days.
        insert("Ana", days = 0)
        insert("Bruno", days = 5)
        rule.showCrmScreen()
        rule.waitForText("LEMBRETES DO DIA")
        // The due text for Ana must equal formatDate of the current instant.
        rule.onNodeWithText("Vence: ${formatDate(Clock.System.now())}").assertExists()
        rule.onNodeWithText("TODOS OS CLIENTES").assertExists()
        rule.onNodeWithText("Selecione um cliente para ver a ficha.").assertExists()
        // Opening a lead shows its detail and removes the placeholder text.
        rule.onNodeWithText("Bruno").performClick()
        rule.waitForText("Registrar atendimento")
        rule.onNodeWithText("Selecione um cliente para ver a ficha.").assertDoesNotExist()
    }

    @Test
    fun anotherBrokersLeadShowsTheOwnerAndIsReadOnly() {
        val teams = TeamRepository(client)
        val ownerEmail = client.auth.currentUserOrNull()!!.email!!
        // The owner creates a team and keeps its invite code. A second user then joins under the
        // display name Ana Souza and inserts Carla Dias, so the lead belongs to the member.
        val code = runBlocking { teams.createTeam("Equipe", "Gestor"); teams.getTeam()!!.inviteCode }
        TestSupport.signInNewUser()
        runBlocking { teams.joinTeam(code, "Ana Souza") }
        insert("Carla Dias")
        // Back as the owner, the member's lead must be listed, name its owner and offer no edit
        // actions.
        TestSupport.signInNewUser(ownerEmail, signUp = false)
        rule.showCrmScreen()
        rule.waitForText("Carla Dias")
        rule.onNodeWithText("Carla Dias").performClick()
        rule.waitForText("Cliente de Ana Souza — carteira compartilhada da equipe (somente visualização)")
        rule.onNodeWithText("Ana").assertExists()
        rule.onNodeWithText("Cliente de Ana Souza — carteira compartilhada da equipe (somente visualização)").assertExists()
        rule.onNodeWithText("Registrar atendimento").assertDoesNotExist()
        rule.onNodeWithText("Salvar Alterações").assertDoesNotExist()
    }

    @Test
    fun narrowLayoutShowsOnePaneWithBack() {
        insert("Carla")
        // At a width of 480 the screen shows one pane: opening a lead hides the list until Voltar
        // is pressed.
        rule.showCrmScreen(width = 480)
        rule.waitForText("Carla")
        rule.onNodeWithText("Carla").performClick()
        rule.waitForText("Registrar atendimento")
        rule.onNodeWithText("TODOS OS CLIENTES").assertDoesNotExist()
        rule.onNodeWithContentDescription("Voltar").performClick()
        rule.onNodeWithText("TODOS OS CLIENTES").assertExists()
    }

    @Test
    fun editedFieldsAreSavedOnTheLead() {
        val lead = insert("Ana")
        rule.showCrmScreen()
        rule.openLead("Ana")
        rule.onNodeWithTag("editName").performTextReplacement("Ana Lima")
        rule.onNodeWithTag("editPhone").performTextReplacement("83912345678")
        // Typing 35000000 is expected to save as 350,000.00, so the field reads its last two
        // digits as cents.
        rule.onNodeWithTag("editBudget").performTextReplacement("35000000")
        rule.onNodeWithTag("editLocation").performTextReplacement("Centro")
        rule.onNodeWithText("Salvar Alterações").performScrollTo().performClick()
        // waitFor polls the repository, because the save runs asynchronously after the click.
        rule.waitFor { leadRepository.getLeadById(lead.id)?.name == "Ana Lima" }
        val saved = stored(lead.id)
        assertEquals("83912345678", saved.phoneNumber)
        assertEquals(350_000.0, saved.budgetEstimate!!, 0.0)
        assertEquals("Centro", saved.propertyLocation)
    }

    @Test
    fun statusChangeIsStoredWithItsHistoryEntry() {
        val lead = insert("Ana")
        rule.showCrmScreen()
        rule.openLead("Ana")
        // Changing a new lead from Cliente Frio to Cliente Quente must also write exactly one
        // STATUS history entry that names both statuses.
        rule.onNodeWithTag("leadStatus").performClick()
        rule.onNodeWithText("Cliente Quente").performClick()
        rule.waitFor { leadRepository.getLeadById(lead.id)?.status == "HOT_LEAD" }
        val entry = historyOf(lead.id).single()
        assertEquals("STATUS", entry.type)
        assertEquals("Status: Cliente Frio → Cliente Quente", entry.notes)
    }

    @Test
    fun deleteAsksForConfirmationThenRemovesTheLead() {
        insert("Ana")
        rule.showCrmScreen()
        rule.openLead("Ana")
        rule.onNodeWithText("Excluir cliente").performClick()
        // Deletion first asks for confirmation with the lead's name in quotes.
        rule.onNodeWithText("Tem certeza que deseja excluir \"Ana\"?").assertExists()
        rule.onNodeWithText("Excluir").performClick()
        // Once the only lead is gone, the detail pane returns to its placeholder.
        rule.waitFor { leadRepository.getAllLeads().isEmpty() }
        rule.waitForText("Selecione um cliente para ver a ficha.")
    }

    @Test
    fun attendanceIsLoggedAndMovesTheNextContactByTheStatusInterval() {
        val lead = insert("Ana", days = 0)
        rule.showCrmScreen()
        rule.openLead("Ana")
        // The label can match more than one node, so the first match is clicked.
        rule.onAllNodesWithText("Registrar atendimento").onFirst().performClick()
        rule.onNodeWithText("Descrição").performTextInput("Ligou, quer visitar")
        rule.onNodeWithText("Salvar").performClick()
        rule.waitFor { historyRepository.getHistoryByLeadId(lead.id).isNotEmpty() }
        val entry = historyOf(lead.id).single()
        assertEquals(listOf("ATENDIMENTO", "Ligou, quer visitar"), listOf(entry.type, entry.notes))
        // The lead was inserted with 0 days. Logging attendance sets the interval to 7, makes the
        // attendance time the last contact, and sets the next contact to that time plus 7 calendar
        // days in tz.
        rule.waitFor { leadRepository.getLeadById(lead.id)?.reminderIntervalDays == 7 }
        val saved = stored(lead.id)
        assertEquals(entry.epochMillis, saved.lastContactMillis)
        assertEquals(saved.lastContact.plus(7, DateTimeUnit.DAY, tz).toEpochMilliseconds(), saved.nextContactDueMillis)
    }

    @Test
    fun noAnswerAttemptIsLoggedAndRescheduleMovesTheReminderToTomorrow() {
        val lead = insert("Ana", days = 0)
        rule.showCrmScreen()
        rule.openLead("Ana")
        rule.onNodeWithText("Não atendeu — registrar tentativa").performClick()
        // Manter na lista logs an attempt but leaves the due time unchanged.
        rule.onNodeWithText("Manter na lista").performClick()
        rule.waitFor { historyRepository.getHistoryByLeadId(lead.id).size == 1 }
        assertEquals(lead.nextContactDueMillis, stored(lead.id).nextContactDueMillis)
        rule.onNodeWithText("Não atendeu — registrar tentativa").performClick()
        rule.onNodeWithText("Reagendar").performClick()
        // Reagendar must move the due time to the start of tomorrow in the system zone.
        val tomorrow = Clock.System.todayIn(tz).plus(1, DateTimeUnit.DAY).atStartOfDayIn(tz).toEpochMilliseconds()
        rule.waitFor { leadRepository.getLeadById(lead.id)?.nextContactDueMillis == tomorrow }
        assertEquals(listOf("TENTATIVA", "TENTATIVA"), historyOf(lead.id).map { it.type })
        // A choice the back end refuses (signed out) brings the dialog back instead of vanishing.
        runBlocking { client.auth.signOut() }
        rule.onNodeWithText("Não atendeu — registrar tentativa").performClick()
        rule.onNodeWithText("Manter na lista").performClick()
        // The dialog is expected to come back after the refused choice.
        rule.waitForText("Manter na lista")
    }

    @Test
    fun historyEntriesAreListedAndOneCanBeDeleted() {
        val lead = insert("Ana")
        // The history entry is inserted directly, before the screen opens, so the list shows it on
        // first load.
        runBlocking { historyRepository.insertHistory(lead.id, userId, Clock.System.now().toEpochMilliseconds(), "Primeira visita", "ATENDIMENTO") }
        rule.showCrmScreen()
        rule.openLead("Ana")
        rule.waitForText("Primeira visita")
        rule.onNodeWithContentDescription("Excluir observação").performScrollTo().performClick()
        rule.waitFor { historyRepository.getHistoryByLeadId(lead.id).isEmpty() }
    }

    @Test
    fun markHotStoresTheHotStatus() {
        val lead = insert("Ana")
        rule.showCrmScreen()
        rule.openLead("Ana")
        rule.onNodeWithText("Marcar como quente").performClick()
        rule.waitFor { leadRepository.getLeadById(lead.id)?.status == "HOT_LEAD" }
    }

    @Test
    fun lotReturnNotesAreRequiredSavedOnTheLeadAndKeptByTheNextEdit() {
        val lead = insert("Ana")
        rule.showCrmScreen()
        rule.openLead("Ana")
        rule.onNodeWithText("Retorno de lote").performClick()
        // Saving with empty notes is refused with a message.
        rule.onNodeWithText("Salvar").performClick()
        rule.onNodeWithText("Preencha as observações.").assertExists()
        rule.onNodeWithTag("lotReturnObs").performTextInput("Lote 12, quadra B")
        rule.onNodeWithText("Salvar").performClick()
        rule.waitFor { leadRepository.getLeadById(lead.id)?.status == "LOT_RETURN" }
        // The lot-return notes are stored in lotOfInterest, and the status becomes LOT_RETURN.
        assertEquals("Lote 12, quadra B", stored(lead.id).lotOfInterest)
        // The edit form below takes the new notes, so its next save keeps them.
        rule.waitForNode(hasTestTag("editNotes") and hasText("Lote 12, quadra B"))
        // Only the phone is changed before saving, so lotOfInterest must survive the edit form's
        // save.
        rule.onNodeWithTag("editPhone").performTextReplacement("83912345678")
        rule.onNodeWithText("Salvar Alterações").performScrollTo().performClick()
        rule.waitFor { leadRepository.getLeadById(lead.id)?.phoneNumber == "83912345678" }
        assertEquals("Lote 12, quadra B", stored(lead.id).lotOfInterest)
    }

    @Test
    fun newLeadWithAVisitIsCreatedWithItsAppointment() {
        rule.showCrmScreen()
        rule.waitForText("Cadastrar cliente")
        // More than one clickable node can carry this label, so the first is used.
        rule.onAllNodes(hasText("Cadastrar cliente") and hasClickAction()).onFirst().performClick()
        rule.onNodeWithTag("novoLeadName").performTextInput("Davi")
        rule.onNodeWithTag("novoLeadPhone").performTextInput("(83) 91234-5678")
        // The arrow's tag is only found in the unmerged tree.
        rule.onNodeWithTag("statusSelectorArrow", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Visita Agendada").performClick()
        val today = Clock.System.todayIn(tz)
        // The visit date is typed as ddMMyyyy digits; for example 5 March 2026 becomes 05032026.
        rule.onNodeWithTag("novoLeadVisitDate").performTextInput("%02d%02d%d".format(today.dayOfMonth, today.monthNumber, today.year))
        rule.onNodeWithTag("novoLeadVisitInfo").performTextInput("Apto 302, sábado")
        rule.onNodeWithText("Criar Cliente").performClick()
        rule.waitFor { leadRepository.getAllLeads().isNotEmpty() }
        val lead = runBlocking { leadRepository.getAllLeads() }.single()
        // The phone is saved as digits only, and choosing Visita Agendada stores the status
        // APPOINTMENT.
        assertEquals(listOf("Davi", "83912345678", "APPOINTMENT"), listOf(lead.name, lead.phoneNumber, lead.status))
        // The visit day at the start of the day in tz becomes the next contact, the visit info
        // becomes nextContactNotes, and a single AGENDAMENTO entry records the same date.
        val visit = today.atStartOfDayIn(tz).toEpochMilliseconds()
        rule.waitFor { leadRepository.getLeadById(lead.id)?.nextContactDueMillis == visit }
        assertEquals("Apto 302, sábado", stored(lead.id).nextContactNotes)
        val entry = historyOf(lead.id).single()
        assertEquals(listOf<Any?>("AGENDAMENTO", visit), listOf(entry.type, entry.scheduledDate))
    }

    @Test
    fun theTopBarPlusOpensNovoClienteForASecondClient() {
        insert("Ana")
        rule.showCrmScreen()
        rule.waitForText("Ana")
        // The top-bar button opens the new-client form even when a lead already exists.
        rule.onNodeWithTag("newLeadButton").performClick()
        rule.onNodeWithTag("novoLeadName").performTextInput("Bruno")
        rule.onNodeWithTag("novoLeadPhone").performTextInput("(83) 91234-5678")
        rule.onNodeWithText("Criar Cliente").performClick()
        rule.waitFor { leadRepository.getAllLeads().size == 2 }
        rule.waitForText("Bruno")
    }

    @Test
    fun theFreePlanStopsAtTwentyOwnClients() {
        // Builds n leads owned by "eu", the user id passed to openLeadForm, so every lead counts
        // as the user's own.
        fun own(n: Int) = List(n) { Lead("$it", userId = "eu", name = "L$it", lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = 0) }
        // Returns the pair (upgrade shown, form shown) after one call to openLeadForm with the
        // given plan, team and number of clients.
        fun opens(plan: String, clients: Int, team: Team? = null): Pair<Boolean, Boolean> {
            val upgrade = mutableStateOf(false)
            val form = mutableStateOf(false)
            openLeadForm(mutableStateOf(plan), mutableStateOf(team), mutableStateOf(own(clients)), "eu", upgrade, form)
            return upgrade.value to form.value
        }
        // FREE with 20 own clients shows the upgrade instead of the form, 19 still opens the form,
        // and PRO opens it at 20.
        assertEquals(true to false, opens("FREE", 20))
        assertEquals(false to true, opens("FREE", 19))
        assertEquals(false to true, opens("PRO", 20))
    }

    @Test
    fun filterBarTextNarrowsTheList() {
        insert("Ana", phone = "11988887777")
        insert("Bruno", phone = "83912345678")
        rule.showCrmScreen()
        rule.waitForText("Bruno")
        rule.onNodeWithTag("leadFiltersToggle").performClick()
        // 9123 occurs only in Bruno's phone, 83912345678, and not in Ana's.
        rule.onNodeWithTag("leadFilterText").performTextInput("9123")
        rule.onNodeWithText("Buscar").performClick()
        // Waits until no node shows Ana, because the filter applies after Buscar.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Ana").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Bruno").assertExists()
        rule.onNodeWithContentDescription("Limpar filtros").assertIsDisplayed().performClick()
        rule.waitForText("Ana")
    }

    @Test
    fun filterAndSortRules() {
        fun lead(name: String, status: String, budget: Double?, due: Long) =
            Lead(name, name = name, lastContactMillis = 0, reminderIntervalDays = 7, nextContactDueMillis = due, status = status, budgetEstimate = budget, phoneNumber = "")
        // Caio is HOT with 300,000 and due 3, ana is COLD with 100,000 and due 1, and Bia is HOT
        // with no budget and due 2.
        val leads = listOf(lead("Caio", "HOT_LEAD", 300_000.0, 3), lead("ana", "COLD_LEAD", 100_000.0, 1), lead("Bia", "HOT_LEAD", null, 2))
        val form = ContactForm().apply { clearFilters() }
        // After clearFilters the order is ana, Bia, Caio, which is both due order (1, 2, 3) and
        // case-insensitive name order.
        assertEquals(listOf("ana", "Bia", "Caio"), filterLeads(leads, form).map { it.name })
        form.sortKey = "orcamento"
        // orcamento sorts by budget from highest to lowest with the missing budget last: 300,000,
        // then 100,000, then none.
        assertEquals(listOf("Caio", "ana", "Bia"), filterLeads(leads, form).map { it.name })
        form.sortKey = "nome"
        form.statusFilter = "HOT_LEAD"
        assertEquals(listOf("Bia", "Caio"), filterLeads(leads, form).map { it.name })
        form.statusFilter = null
        // 15000000 is read as 150,000.00, so only Caio's 300,000 passes. The maximum 20000000 is
        // read as 200,000.00, which keeps only ana. Bia's missing budget fails either bound.
        form.minBudget = "15000000"
        assertEquals(listOf("Caio"), filterLeads(leads, form).map { it.name })
        form.minBudget = ""
        form.maxBudget = "20000000"
        assertEquals(listOf("ana"), filterLeads(leads, form).map { it.name })
        // Any bound still set counts as an applied filter until clearFilters resets it.
        assertTrue(form.filtersApplied())
        form.clearFilters()
        assertFalse(form.filtersApplied())
    }

    @Test
    fun globalSearchFindsLeadsAndPropertiesAndReportsNoMatch() {
        // The lead is read back so its registrationNumber can be used for the search.
        val lead = stored(insert("Ana Lima", phone = "83912345678").id)
        runBlocking { PropertyRepository(client).createProperty("Casa Azul", "Rua das Flores", "Casa", null, "", "") }
        rule.showCrmScreen()
        rule.waitForText("Ana Lima")
        rule.onNodeWithContentDescription("Busca global").performClick()
        // flores matches the property's address. The placeholder is gone once text is typed.
        rule.onNodeWithText("Buscar cliente...").performTextInput("flores")
        rule.waitForText("Casa Azul")
        rule.onNodeWithText("Buscar cliente...").assertDoesNotExist()
        rule.onNodeWithText("flores").performTextReplacement("xyz")
        rule.onNodeWithText("Nenhum resultado para \"xyz\"").assertExists()
        // Searching # followed by the registration number finds the lead, and picking it opens its
        // detail and closes the search.
        rule.onNodeWithText("xyz").performTextReplacement("#${lead.registrationNumber}")
        rule.onNodeWithText("Ana Lima").performClick()
        rule.waitForText("Registrar atendimento")
        rule.onNodeWithText("#${lead.registrationNumber}").assertDoesNotExist()
    }

    @Test
    fun phoneFormattingAndDateParsing() {
        // formatPhone keeps the digits and groups them: 13 digits get +55 and the area code, 11
        // digits get the area code, and 9 digits give only the number.
        assertEquals("+55 83 91234-5678", formatPhone("5583912345678"))
        assertEquals("83 91234-5678", formatPhone("(83) 91234-5678"))
        assertEquals("91234-5678", formatPhone("912345678"))
        assertEquals(LocalDate(2026, 3, 5), parseDate("05/03/2026"))
        assertEquals(LocalDate(2026, 3, 5), parseDate("05032026"))
        // An impossible date and an unpadded day or month both return null.
        assertNull(parseDate("31/02/2026"))
        assertNull(parseDate("5/3/2026"))
    }
}
