/*
 * Checks sales through the lead detail's Gerar Venda dialog and through FinancialPanel, and checks
 * SalesRepository's month filters directly. Each test signs in a new user and sets the
 * monthly_target preference to 0. @After writes back the value found when the class was
 * constructed. Leads and sales are seeded through the repositories, with midMonth placing sales in
 * earlier or later months, and results are read back from the repositories or from the rendered
 * text.
 */
package crm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import crm.PreferencesStore
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.formatCurrency
import crm.model.Lead
import crm.model.Sale
import crm.openLead
import crm.repository.LeadRepository
import crm.repository.SalesRepository
import crm.showCrmScreen
import crm.waitForText
import crm.waitForTextGone
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test

class SalesFinanceTest {
    @get:Rule
    val rule = createComposeRule()
    private val client get() = SupabaseClientHolder.client
    private val leads get() = LeadRepository(client)
    private val sales get() = SalesRepository(client)
    private lateinit var userId: String
    private val savedTarget = PreferencesStore.getDouble("monthly_target", 0.0)

    @Before
    fun signIn() {
        userId = TestSupport.signInNewUser()
        PreferencesStore.putDouble("monthly_target", 0.0)
    }

    @After
    fun restoreTarget() = PreferencesStore.putDouble("monthly_target", savedTarget)

    /**
     * Inserts the lead, then updates its source and status. The returned Lead is the inserted one,
     * and callers use only its id and name.
     */
    private fun lead(name: String, source: String = "", status: String = "COLD_LEAD"): Lead = runBlocking {
        leads.insertLead(name, 7).also { leads.updateLead(it.copy(source = source, status = status)) }
    }

    /** Epoch millis of the 15th of the month [monthsBack] months before this one. */
    private fun midMonth(monthsBack: Int): Long {
        val tz = TimeZone.currentSystemDefault()
        val now = Clock.System.now().toLocalDateTime(tz)
        // Takes the first of the current month, moves it back monthsBack months and adds 14 days,
        // giving the 15th at local midnight. In March, 1 gives 15 February and 2 gives 15 January.
        // Negative values go forward, so -12 is the 15th of this month next year.
        return LocalDate(now.year, now.monthNumber, 1).minus(monthsBack, DateTimeUnit.MONTH)
            .plus(14, DateTimeUnit.DAY).atStartOfDayIn(tz).toEpochMilliseconds()
    }

    /** The lead detail's sale part on the program's main screen: the lead opened from the list, and the Gerar Venda dialog. */
    private fun showLeadSales(lead: Lead, withDialog: Boolean) {
        rule.showCrmScreen()
        rule.openLead(lead.name)
        // Without the dialog, the test sees only the lead's listed sales. The Gerar Venda button
        // is scrolled into view before the click.
        if (withDialog) rule.onNodeWithText("Gerar Venda").performScrollTo().performClick()
    }

    @Test
    fun gerarVendaSavesTheSaleForTheLead() {
        val lead = lead("Ana")
        showLeadSales(lead, withDialog = true)
        rule.onNodeWithText("Informação do que foi vendido").performTextInput("Apartamento 302")
        rule.onNodeWithText("Valor (ex: 199,90)").performTextInput("1500,50")
        rule.onNodeWithText("Salvar").performClick()
        // The sale's description appears on the lead detail once saved. The stored commission must
        // be 1500.5 from the typed "1500,50", and the stored user id must match the one signIn
        // returned.
        rule.waitForText("Apartamento 302", substring = true)
        val saved = runBlocking { sales.listByLeadId(lead.id) }.single()
        assertEquals(1500.5, saved.commissionAmount, 0.0)
        assertEquals(userId, saved.userId)
        rule.onNodeWithText("Informação do que foi vendido").assertDoesNotExist()
    }

    @Test
    fun gerarVendaRejectsABlankDescription() {
        showLeadSales(lead("Ana"), withDialog = true)
        rule.onNodeWithText("Valor (ex: 199,90)").performTextInput("100")
        rule.onNodeWithText("Salvar").performClick()
        rule.onNodeWithText("Informe o que foi vendido.").assertExists()
    }

    @Test
    fun aLeadsSaleIsDeletedAfterConfirmation() {
        val lead = lead("Bruno")
        runBlocking { sales.createSale(lead.id, "Casa Rua A", 900.0, null) }
        showLeadSales(lead, withDialog = false)
        rule.waitForText("Casa Rua A", substring = true)
        rule.onNodeWithContentDescription("Excluir venda").performScrollTo().performClick()
        // The confirmation quotes the sale's description. Only the dialog's "Excluir" has that
        // text here, since the list button has the content description "Excluir venda".
        rule.onNodeWithText("Tem certeza que deseja excluir a venda \"Casa Rua A\"?").assertExists()
        rule.onNodeWithText("Excluir").performClick()
        rule.waitForTextGone("Casa Rua A")
        assertTrue(runBlocking { sales.listByLeadId(lead.id) }.isEmpty())
    }

    private fun showPanel() = rule.setContent {
        // Shows the panel in a fixed 900 by 3000 dp box, with the lead and sales repositories and
        // the signed-in user id.
        Box(Modifier.size(900.dp, 3000.dp)) { FinancialPanel(leads, sales, emptyList(), userId) }
    }

    @Test
    fun financialPanelShowsLeadsMonthsYearAndSearch() {
        val ana = lead("Ana", source = "Instagram", status = "SOLD")
        lead("Bruno", source = "Instagram")
        lead("Carla", source = "Indicação")
        lead("Davi")
        runBlocking {
            sales.createSale(ana.id, "Apto 12", 1000.0, null)
            sales.createSale(ana.id, "Garagem", 250.5, null)
            sales.createSale(ana.id, "Terreno", 400.0, midMonth(1))
        }
        showPanel()
        rule.waitForText("Total Leads", substring = true)
        // Four leads, one of them SOLD, give three active and 1 of 4 = 25% conversion. The
        // percentage is formatted with String.format in the default locale, as the panel text is
        // expected to be. Davi's empty source shows as "Não informado".
        rule.onNodeWithText("3 ativos").assertExists()
        rule.onNodeWithText("%.1f".format(25f) + "% de conversão").assertExists()
        rule.onNodeWithText("ORIGEM DOS LEADS").assertExists()
        rule.onNodeWithText("Não informado").assertExists()
        // This month: two sales and their commission sum; last month's sale only in "Mês anterior".
        rule.onNodeWithText(formatCurrency(1250.5)).assertExists()
        rule.onNodeWithText(formatCurrency(400.0)).assertExists()
        rule.onNodeWithText("1 venda(s) em", substring = true).assertExists()
        // The year counts all three, unless last month was in the previous year.
        val yearTotal = if (Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).monthNumber == 1) 1250.5 else 1650.5
        // Worked numbers: 1000 + 250.5 + 400 = 1650.5, or 1250.5 in January, when midMonth(1)
        // falls in December of the previous year. Index [0] is used because the total may appear
        // more than once.
        rule.onAllNodesWithText(formatCurrency(yearTotal))[0].assertExists()
        // "garag" finds "Garagem" despite the different case, so the list narrows to one sale of
        // 250.5 and Apto 12 disappears.
        rule.onNodeWithText("Buscar vendas").performTextInput("garag")
        rule.onNodeWithText("1 venda · total ${formatCurrency(250.5)} em comissões").assertExists()
        rule.onNodeWithText("Apto 12").assertDoesNotExist()
    }

    @Test
    fun monthlyTargetIsSavedAndShownAgainstTheMonthsCommission() {
        val lead = lead("Ana")
        runBlocking { sales.createSale(lead.id, "Apto", 500.0, null) }
        showPanel()
        rule.waitForText("Meta mensal", substring = true)
        rule.onNodeWithText("Meta mensal (R$)").performTextReplacement("2000")
        // The first Salvar on the panel is taken to be the target's button.
        rule.onAllNodesWithText("Salvar")[0].performClick()
        rule.onNodeWithText("Meta salva.").assertExists()
        assertEquals(2000.0, PreferencesStore.getDouble("monthly_target", 0.0), 0.0)
        rule.onNodeWithText("${formatCurrency(500.0)} de ${formatCurrency(2000.0)}").assertExists()
        // 500 against a 2000 target is 0.25 of the progress bar's 0 to 1 range.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.25f, 0f..1f))).assertExists()
    }

    @Test
    fun aSaleFromLastMonthIsInThePreviousMonthNotThisOne() = runBlocking {
        val lead = lead("Ana")
        val old: Sale = sales.createSale(lead.id, "Antiga", 300.0, midMonth(1))
        val older: Sale = sales.createSale(lead.id, "Mais antiga", 200.0, midMonth(2))
        val now: Sale = sales.createSale(lead.id, "Nova", 700.0, null)
        sales.createSale(lead.id, "Mês que vem", 500.0, midMonth(-1))
        val nextYear: Sale = sales.createSale(lead.id, "Ano que vem", 400.0, midMonth(-12))
        assertEquals(listOf(now.id), sales.getCurrentMonthSales(userId).map { it.id })
        assertEquals(listOf(old.id), sales.getPreviousMonthSales(userId).map { it.id })
        assertTrue(older.id !in sales.getPreviousMonthSales(userId).map { it.id })
        assertTrue(nextYear.id !in sales.listThisYear().map { it.id })
    }
}
