/*
 * Checks the team panel reached from the main screen through Mais and Equipe, for a user with no
 * team, for an owner and for a member. Tests switch users with TestSupport.signInNewUser and seed
 * teams, leads and sales through the repositories while each user is signed in. Before showing the
 * panel, they sign the owner back in with signUp = false. What the panel shows is compared with
 * the team and members that TeamRepository stored.
 */
package crm.ui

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
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.formatCurrency
import crm.repository.LeadRepository
import crm.repository.TeamRepository
import crm.repository.SalesRepository
import crm.showCrmScreen
import crm.waitForText
import crm.waitForTextGone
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
    private val teams get() = TeamRepository(client)

    /**
     * Returns the signed-in user's email, saved so the owner can sign in again later. It throws a
     * NullPointerException if nobody is signed in.
     */
    private fun email() = client.auth.currentUserOrNull()!!.email!!

    /**
     * The panel on the program's main screen (phone form, tall enough for the whole panel), opened
     * as a user does: "Mais", then "Equipe".
     */
    private fun showPanel() {
        // Uses 500 dp width for the phone layout and 2500 dp height. Mais and Equipe are clicked
        // through nodes that have a click action, since the same words can appear on nodes without
        // one.
        rule.showCrmScreen(500, 2500)
        rule.waitForText("Mais", substring = true)
        rule.onNode(hasText("Mais") and hasClickAction()).performClick()
        rule.waitForText("Equipe", substring = true)
        rule.onNode(hasText("Equipe") and hasClickAction()).performClick()
    }

    @Test
    fun withoutATeamTheFreePlanSeesThePlanTextAndTheJoinForm() {
        TestSupport.signInNewUser()
        showPanel()
        rule.waitForText("SOU CORRETOR — ENTRAR COM CÓDIGO", substring = true)
        // On the free plan, the plan text shows instead of the create form, while the join form is
        // still offered.
        rule.onNodeWithText("Criar e gerenciar uma equipe é exclusivo do plano Imobiliária:").assertExists()
        rule.onNodeWithText("Nome da equipe").assertDoesNotExist()
        rule.onNodeWithText("SOU CORRETOR — ENTRAR COM CÓDIGO").assertExists()
    }

    @Test
    fun aPaidPlanCreatesATeamAndSeesItsInviteCode() {
        val userId = TestSupport.signInNewUser()
        // Gives this user the IMOBILIARIA plan with a far-future expiry so the create form
        // appears.
        TestSupport.stub.setPlan(userId, "IMOBILIARIA", "2999-01-01T00:00:00Z")
        showPanel()
        rule.waitForText("Nome da equipe", substring = true)
        rule.onNodeWithText("Nome da equipe").performTextInput("Imobiliária Sol")
        rule.onNodeWithText("Seu nome (como gestor)").performTextInput("Gestora Ana")
        rule.onNodeWithText("Criar equipe").performClick()
        rule.waitForText("CÓDIGO DE CONVITE", substring = true)
        val team = runBlocking { teams.getTeam() }!!
        assertEquals("Imobiliária Sol", team.name)
        // The invite code stored for the team must be on screen, with the owner marked GESTOR and
        // "(você)".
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
        rule.waitForText("Código da equipe", substring = true)
        // The code is typed in lower case, so the join form must accept a lower-case code.
        rule.onNodeWithText("Código da equipe (6 dígitos)").performTextInput(code.lowercase())
        rule.onNodeWithText("Seu nome").performTextInput("Bia")
        rule.onNodeWithText("ENTRAR NA EQUIPE").performClick()
        rule.waitForText("Equipe Norte", substring = true)
        // The owner stays first in the stored member list, followed by Bia. A member sees
        // CORRETOR, no invite code and no remove buttons, but is offered "Sair da equipe".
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
            // Zeca's one lead is marked sold and gets a 1000 sale. Below, Ana gets two leads, one
            // of them HOT_LEAD with a 250 sale.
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
        // Signs back in to the owner's existing account, so the panel shows the owner's view.
        TestSupport.signInNewUser(ownerEmail, signUp = false)
        showPanel()
        rule.waitForText("Zeca (você)", substring = true)
        // Owner first although "Ana" sorts before "Zeca".
        val top = rule.onNodeWithText("Zeca (você)").fetchSemanticsNode().boundsInRoot.top
        val below = rule.onNodeWithText("Ana").fetchSemanticsNode().boundsInRoot.top
        assertTrue(top < below)
        // Portfolio counts: Zeca has one lead and Ana has two.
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
        rule.waitForText("Caio", substring = true)
        // There must be exactly one remove button: Caio's row has one, and the owner's own row
        // does not.
        rule.onAllNodesWithContentDescription("Remover da equipe").assertCountEquals(1)
        rule.onNodeWithContentDescription("Remover da equipe").performClick()
        rule.onNodeWithText("Remover Caio da equipe?").assertExists()
        rule.onNodeWithText("Confirmar").performClick()
        rule.waitForTextGone("Caio")
        // Only the owner remains in the stored member list.
        assertEquals(listOf("Gestor"), runBlocking { teams.getTeamMembers(team.id) }.map { it.displayName })
    }

    @Test
    fun theOwnerDisbandsTheTeamAndThePanelReturnsToNoTeam() {
        TestSupport.signInNewUser()
        runBlocking { teams.createTeam("Equipe Sul", "Gestor") }
        showPanel()
        rule.waitForText("Equipe Sul", substring = true)
        // Confirming disbands the team. The panel returns to the join form, and getTeam reads
        // null.
        rule.onNodeWithText("Desfazer equipe").performClick()
        rule.onNodeWithText("Desfazer equipe?").assertExists()
        rule.onNodeWithText("A equipe será desfeita para todos os membros.", substring = true).assertExists()
        rule.onNodeWithText("Confirmar").performClick()
        rule.waitForText("SOU CORRETOR — ENTRAR COM CÓDIGO", substring = true)
        assertNull(runBlocking { teams.getTeam() })
    }
}
