/*
 * Drives PropertiesTab, and the lead detail on the main screen, for a newly signed-in user, then
 * reads rows back through PropertyRepository and NegotiationRepository to check what the UI wrote.
 * Rows are created directly through the repositories before the content is shown. Each wait goes
 * through waitFor, which toggles nudge so the tab changes size and lays out again. The tests rely
 * on the user starting with no properties or negotiations, as their single() and isEmpty() checks
 * show. The last test checks the price mask alone, without any UI.
 */
package crm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.model.Property
import crm.repository.LeadRepository
import crm.repository.NegotiationRepository
import crm.repository.PropertyRepository
import crm.showCrmScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test

class PropertiesTabTest {
    @get:Rule
    val rule = createComposeRule()
    private val client get() = SupabaseClientHolder.client
    private val properties get() = PropertyRepository(client)
    private val negotiations get() = NegotiationRepository(client)

    @Before
    fun signIn() {
        TestSupport.signInNewUser()
    }

    /**
     * waitFor toggles this between 0 and 1. showTab reads it inside setContent, so each toggle
     * recomposes the Box at 700 or 701 dp tall.
     */
    private val nudge = mutableStateOf(0)

    /**
     * A width of 1000 dp gives the two-pane layout, with the placeholder beside the list. The
     * narrow test passes 500 to get one pane at a time.
     */
    private fun showTab(width: Int = 1000) = rule.setContent {
        Box(Modifier.size(width.dp, (700 + nudge.value).dp)) { PropertiesTab(client, emptyList(), emptyList()) }
    }

    /**
     * Blocks on the repository. Price 500000, area "120" and an empty description are the values
     * the edit tests later replace or check against.
     */
    private fun createProperty(title: String): Property = runBlocking { properties.createProperty(title, "Rua A, 1", "Casa", 500_000.0, "120", "") }

    /**
     * Polls [check]. Under the test rule the repositories resume off the UI thread, and a write made
     * while BoxWithConstraints measures can be missed; a 1 dp size change makes it measure again.
     */
    private fun waitFor(check: suspend () -> Boolean) {
        // Uses a ten-second deadline. Each pass flips nudge, waits for idle and evaluates check
        // under runBlocking, returning on true. Otherwise it fails with "timed out" once past the
        // deadline, or sleeps 20 ms and tries again.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            nudge.value = 1 - nudge.value
            rule.waitForIdle()
            if (runBlocking { check() }) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Counts matches with fetchSemanticsNodes instead of asserting, so an absent text means
     * another poll rather than a failure.
     */
    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The lead's detail on the program's main screen, where its negotiations are made and deleted. */
    private fun showLead(name: String) {
        rule.showCrmScreen()
        waitForText(name)
        // The name can match more than one node on the main screen, so the first one is clicked.
        // "Registrar atendimento" appearing marks the detail as open.
        rule.onAllNodesWithText(name).onFirst().performClick()
        waitForText("Registrar atendimento")
    }

    @Test
    fun wideListsWithCountAndShowsTheSelectedDetailBeside() {
        createProperty("Casa Azul")
        createProperty("Apto Centro")
        showTab()
        waitForText("Casa Azul")
        // The list header shows a count of the two properties. The placeholder stays until one is
        // picked, and picking one replaces it with the editor and its Salvar button.
        rule.onNodeWithText("2").assertExists()
        rule.onNodeWithText("Selecione um imóvel ou cadastre um novo.").assertExists()
        rule.onNodeWithText("Apto Centro").performClick()
        rule.onNodeWithText("Salvar").assertExists()
        rule.onNodeWithText("Selecione um imóvel ou cadastre um novo.").assertDoesNotExist()
    }

    @Test
    fun newPropertyIsCreatedWithItsFieldsAndSelected() {
        showTab()
        rule.onNodeWithContentDescription("Novo Imóvel").performClick()
        rule.onNodeWithText("Título / Identificação").performTextInput("Casa Verde")
        rule.onNodeWithText("Endereço (opcional)").performTextInput("Rua B, 2")
        // The field is given "R$ 450.000", but the check expects "450.000", the form the mask
        // shows. The stored price must come out as 450000.0.
        rule.onNodeWithText("Valor R$").performTextInput("R$ 450.000")
        rule.onNodeWithText("Área m²").performTextInput("90")
        rule.onNodeWithText("450.000").assertExists()
        rule.onNodeWithText("Criar").performClick()
        // Waits on the server row, not the screen. After that, single() also proves only one
        // property was created, and Salvar showing means the new one was selected.
        waitFor { properties.listProperties().isNotEmpty() }
        val created = runBlocking { properties.listProperties() }.single()
        assertEquals(listOf("Casa Verde", "Rua B, 2", "90"), listOf(created.title, created.address, created.area))
        assertEquals(450_000.0, created.price!!, 0.0)
        waitForText("Salvar")
    }

    @Test
    fun blankTitleIsRefused() {
        showTab()
        rule.onNodeWithContentDescription("Novo Imóvel").performClick()
        rule.onNodeWithText("Criar").performClick()
        rule.onNodeWithText("Título é obrigatório.").assertExists()
        // Lets any pending work settle before checking that nothing reached the server.
        rule.waitForIdle()
        assertTrue(runBlocking { properties.listProperties() }.isEmpty())
    }

    @Test
    fun editedPropertyIsSavedAndStaysSelected() {
        createProperty("Casa Azul")
        showTab()
        waitForText("Casa Azul")
        rule.onNodeWithText("Casa Azul").performClick()
        rule.onNodeWithText("Observações / Descrição").performTextInput("Quintal grande")
        rule.onNodeWithText("Salvar").performClick()
        waitFor { properties.listProperties().single().description == "Quintal grande" }
        rule.onNodeWithText("Salvar").assertExists()
    }

    @Test
    fun deleteAsksThenDeletesAndClearsTheSelection() {
        createProperty("Casa Azul")
        showTab()
        waitForText("Casa Azul")
        rule.onNodeWithText("Casa Azul").performClick()
        rule.onNodeWithText("Excluir").performClick()
        rule.onNodeWithText("Excluir imóvel").assertExists()
        // "Excluir" appears both on the detail and in the confirmation dialog, so the match is
        // narrowed to the node inside the dialog.
        rule.onNode(hasText("Excluir") and hasAnyAncestor(isDialog())).performClick()
        waitFor { properties.listProperties().isEmpty() }
        waitForText("Selecione um imóvel ou cadastre um novo.")
    }

    @Test
    fun narrowShowsOnePaneWithBackAndItsSaveAndDeleteDoTheirJobs() {
        createProperty("Casa Azul")
        showTab(width = 500)
        waitForText("Casa Azul")
        // The narrow layout shows only the list, with no placeholder pane. Voltar goes back from
        // the detail, after which Salvar is gone.
        rule.onNodeWithText("Selecione um imóvel ou cadastre um novo.").assertDoesNotExist()
        rule.onNodeWithText("Casa Azul").performClick()
        rule.onNodeWithText("← Voltar").performClick()
        rule.onNodeWithText("Salvar").assertDoesNotExist()
        rule.onNodeWithText("Casa Azul").performClick()
        // The edit form labels the area "Área (m²)", unlike "Área m²" in the new-property form.
        // The replacement turns the stored "120" into "150".
        rule.onNodeWithText("Área (m²)").performTextReplacement("150")
        rule.onNodeWithText("Salvar").performClick()
        waitFor { properties.listProperties().single().area == "150" }
        rule.onNodeWithText("Excluir").performClick()
        rule.onNode(hasText("Excluir") and hasAnyAncestor(isDialog())).performClick()
        waitFor { properties.listProperties().isEmpty() }
    }

    @Test
    fun selectedPropertyShowsItsNegotiationsWithStatus() {
        val property = createProperty("Casa Azul")
        runBlocking {
            val lead = LeadRepository(client).insertLead("Ana", 7)
            // The stored status code EM_ANDAMENTO must be shown as the label "Em andamento" beside
            // the negotiation's note.
            negotiations.createNegotiation(property.id, lead.id, 480_000.0, "contraproposta", "EM_ANDAMENTO")
        }
        showTab()
        waitForText("Casa Azul")
        rule.onNodeWithText("Casa Azul").performClick()
        waitForText("contraproposta")
        rule.onNodeWithText("Em andamento").assertExists()
    }

    @Test
    fun newNegotiationForALeadLinksTheChosenProperty() {
        val property = createProperty("Casa Azul")
        val lead = runBlocking { LeadRepository(client).insertLead("Ana", 7) }
        showLead("Ana")
        rule.onNodeWithText("Nova Negociação").performScrollTo().performClick()
        // The property picker is the clickable node under the "Sem imóvel vinculado" text. The
        // unmerged tree is searched so that this inner node can be matched.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasText("Sem imóvel vinculado")), useUnmergedTree = true).performClick()
        rule.onNodeWithText("Casa Azul").performClick()
        // The "Valor" and "Observações" labels are restricted to the dialog. The typed "1500,50",
        // with a comma decimal, must be saved as 1500.5, linked to the chosen property with status
        // EM_ANDAMENTO.
        rule.onNode(hasText("Valor") and hasAnyAncestor(isDialog())).performTextInput("1500,50")
        rule.onNode(hasText("Observações") and hasAnyAncestor(isDialog())).performTextInput("à vista")
        rule.onNodeWithText("Criar").performClick()
        waitFor { negotiations.findByLeadId(lead.id).isNotEmpty() }
        val saved = runBlocking { negotiations.findByLeadId(lead.id) }.single()
        assertEquals(property.id, saved.propertyId)
        assertEquals(1500.5, saved.proposedValue!!, 0.0)
        assertEquals("EM_ANDAMENTO", saved.status)
    }

    @Test
    fun negotiationIsDeletedAfterConfirmation() {
        val lead = runBlocking { LeadRepository(client).insertLead("Ana", 7) }
        // Creates a negotiation with no property and no value. The lead detail then shows "Sem
        // imóvel vinculado", which serves as the sign that the list has loaded.
        runBlocking { negotiations.createNegotiation(null, lead.id, null, "visita", "EM_ANDAMENTO") }
        showLead("Ana")
        waitForText("Sem imóvel vinculado")
        rule.onNodeWithContentDescription("Excluir").performScrollTo().performClick()
        rule.onNodeWithText("Excluir negociação?").assertExists()
        rule.onNode(hasText("Excluir") and hasAnyAncestor(isDialog())).performClick()
        waitFor { negotiations.findByLeadId(lead.id).isEmpty() }
    }

    @Test
    fun priceMaskGroupsThousandsAndMapsTheCursor() {
        val shown = ValueVisualTransformation().filter(AnnotatedString("1234567"))
        assertEquals("1.234.567", shown.text.text)
        // Worked example: original offset 4 sits after "1234". In "1.234.567" the mapping puts it
        // at 6, just past the second dot, and maps 6 back to 4.
        assertEquals(6, shown.offsetMapping.originalToTransformed(4))
        assertEquals(4, shown.offsetMapping.transformedToOriginal(6))
    }
}
