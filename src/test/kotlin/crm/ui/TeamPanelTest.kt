package crm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.formatCurrency
import crm.repository.LeadRepository
import crm.repository.NegotiationRepository2
import crm.repository.SalesRepository
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class TeamPanelTest {
    @get:Rule
    val rule = createComposeRule()
    private val client get() = SupabaseClientHolder.client
    private val teams get() = NegotiationRepository2(client)

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        // The repositories resume off the UI thread, so their state writes are announced by hand.
        Snapshot.sendApplyNotifications()
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun email() = client.auth.currentUserOrNull()!!.email!!

    /**
     * The panel on the program's main screen (phone form, tall enough for the whole panel), opened
     * as a user does: "Mais", then "Equipe".
     */
    private fun showPanel() {
        rule.setContent { Box(Modifier.size(500.dp, 2500.dp)) { CrmScreen(client) {} } }
        waitForText("Mais")
        rule.onNode(hasText("Mais") and hasClickAction()).performClick()
        waitForText("Equipe")
        rule.onNode(hasText("Equipe") and hasClickAction()).performClick()
    }

    @Test
    fun withoutATeamTheFreePlanSeesThePlanTextAndTheJoinForm() {
        TestSupport.signInNewUser()
        showPanel()
        waitForText("SOU CORRETOR — ENTRAR COM CÓDIGO")
        rule.onNodeWithText("Criar e gerenciar uma equipe é exclusivo do plano Imobiliária:").assertExists()
        rule.onNodeWithText("Nome da equipe").assertDoesNotExist()
        rule.onNodeWithText("SOU CORRETOR — ENTRAR COM CÓDIGO").assertExists()
    }

    @Test
    fun aPaidPlanCreatesATeamAndSeesItsInviteCode() {
        val userId = TestSupport.signInNewUser()
        TestSupport.stub.setPlan(userId, "IMOBILIARIA", "2999-01-01T00:00:00Z")
        showPanel()
        waitForText("Nome da equipe")
        rule.onNodeWithText("Nome da equipe").performTextInput("Imobiliária Sol")
        rule.onNodeWithText("Seu nome (como gestor)").performTextInput("Gestora Ana")
        rule.onNodeWithText("Criar equipe").performClick()
        waitForText("CÓDIGO DE CONVITE")
        val team = runBlocking { teams.getTeam() }!!
        assertEquals("Imobiliária Sol", team.name)
        rule.onNodeWithText(team.inviteCode).assertExists()
        rule.onNodeWithText("GESTOR").assertExists()
        rule.onNodeWithText("Gestora Ana (você)").assertExists()
        rule.onNodeWithText("Desfazer equipe").assertExists()
    }

    @Test
    fun aBrokerJoinsByCodeAndSeesNoOwnerParts() {
        TestSupport.signInNewUser()
        runBlocking { teams.createTeam("Equipe Norte", "Gestor") }
        val code = runBlocking { teams.getTeam() }!!.inviteCode
        TestSupport.signInNewUser()
        showPanel()
        waitForText("Código da equipe")
        rule.onNodeWithText("Código da equipe (6 dígitos)").performTextInput(code.lowercase())
        rule.onNodeWithText("Seu nome").performTextInput("Bia")
        rule.onNodeWithText("ENTRAR NA EQUIPE").performClick()
        waitForText("Equipe Norte")
        assertEquals(listOf("Gestor", "Bia"), runBlocking { teams.getTeamMembers(teams.getTeam()!!.id) }.map { it.displayName })
        rule.onNodeWithText("CORRETOR").assertExists()
        rule.onNodeWithText("CÓDIGO DE CONVITE").assertDoesNotExist()
        rule.onNodeWithText(code).assertDoesNotExist()
        rule.onNodeWithContentDescription("Remover da equipe").assertDoesNotExist()
        rule.onNodeWithText("Sair da equipe").assertExists()
    }

    @Test
    fun membersAreListedOwnerFirstWithTheirFigures() {
        TestSupport.signInNewUser()
        val ownerEmail = email()
        runBlocking {
            teams.createTeam("Equipe", "Zeca")
            val sold = LeadRepository(client).insertLead("Cliente Z", 7)
            LeadRepository(client).updateLeadStatus(sold.id, "SOLD")
            SalesRepository(client).createSale(sold.id, "Casa", 1000.0, null)
        }
        val code = runBlocking { teams.getTeam() }!!.inviteCode
        TestSupport.signInNewUser()
        runBlocking {
            teams.joinTeam(code, "Ana")
            val leads = LeadRepository(client)
            leads.insertLead("Cliente A1", 7)
            val hot = leads.insertLead("Cliente A2", 7)
            leads.updateLeadStatus(hot.id, "HOT_LEAD")
            SalesRepository(client).createSale(hot.id, "Lote", 250.0, null)
        }
        TestSupport.signInNewUser(ownerEmail, signUp = false)
        showPanel()
        waitForText("Zeca (você)")
        // Owner first although "Ana" sorts before "Zeca".
        val top = rule.onNodeWithText("Zeca (você)").fetchSemanticsNode().boundsInRoot.top
        val below = rule.onNodeWithText("Ana").fetchSemanticsNode().boundsInRoot.top
        assertTrue(top < below)
        rule.onNodeWithText("1 cliente na carteira").assertExists()
        rule.onNodeWithText("2 clientes na carteira").assertExists()
        // Active, sold and this month's commission per member: Zeca 0 / 1 / 1000, Ana 2 / 0 / 250.
        rule.onAllNodesWithText("0").assertCountEquals(2)
        rule.onAllNodesWithText("1").assertCountEquals(1)
        rule.onAllNodesWithText("2").assertCountEquals(1)
        rule.onNodeWithText(formatCurrency(1000.0)).assertExists()
        rule.onNodeWithText(formatCurrency(250.0)).assertExists()
        rule.onNodeWithText("1 Vendido").assertExists()
        rule.onAllNodesWithText("1 Cliente").assertCountEquals(2)
    }

    @Test
    fun theOwnerRemovesAMemberAfterConfirming() {
        TestSupport.signInNewUser()
        val ownerEmail = email()
        runBlocking { teams.createTeam("Equipe", "Gestor") }
        val team = runBlocking { teams.getTeam() }!!
        TestSupport.signInNewUser()
        runBlocking { teams.joinTeam(team.inviteCode, "Caio") }
        TestSupport.signInNewUser(ownerEmail, signUp = false)
        showPanel()
        waitForText("Caio")
        rule.onAllNodesWithContentDescription("Remover da equipe").assertCountEquals(1)
        rule.onNodeWithContentDescription("Remover da equipe").performClick()
        rule.onNodeWithText("Remover Caio da equipe?").assertExists()
        rule.onNodeWithText("Confirmar").performClick()
        rule.waitUntil(10_000) { Snapshot.sendApplyNotifications(); rule.onAllNodesWithText("Caio").fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("Gestor"), runBlocking { teams.getTeamMembers(team.id) }.map { it.displayName })
    }

    @Test
    fun theOwnerDisbandsTheTeamAndThePanelReturnsToNoTeam() {
        TestSupport.signInNewUser()
        runBlocking { teams.createTeam("Equipe Sul", "Gestor") }
        showPanel()
        waitForText("Equipe Sul")
        rule.onNodeWithText("Desfazer equipe").performClick()
        rule.onNodeWithText("Desfazer equipe?").assertExists()
        rule.onNodeWithText("A equipe será desfeita para todos os membros.", substring = true).assertExists()
        rule.onNodeWithText("Confirmar").performClick()
        waitForText("SOU CORRETOR — ENTRAR COM CÓDIGO")
        assertNull(runBlocking { teams.getTeam() })
    }
}
