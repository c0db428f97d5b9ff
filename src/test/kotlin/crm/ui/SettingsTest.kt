/*
 * Exercises MaisPanel, AccountScreen and PlanoUpgradeDialog, checking both the callbacks and what
 * lands in PreferencesStore, the shared status and origin state, and the server preferences. Each
 * test instance signs up a new user with a new email in its field initializers, since JUnit
 * creates a fresh instance per test. Controls without their own label are located with beside, by
 * their position on a labelled row, and acted on through node, which matches that exact semantics
 * id. waitFor polls state for up to ten seconds.
 */
package crm.ui

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import crm.ContactForm
import crm.PreferencesStore
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.repository.LeadRepository
import crm.repository.PlanRepository
import crm.repository.UserPrefRepository
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** The "Mais" menu, the settings screen and the plan dialog, on the real composables and the stand-in. */
class SettingsTest {
    @get:Rule
    val rule = createComposeRule()
    private val client get() = SupabaseClientHolder.client
    private val email = TestSupport.newEmail()
    private val userId = TestSupport.signInNewUser(email)

    private fun showAccount(onSignOut: () -> Unit = {}, onDeleted: () -> Unit = {}) =
        rule.setContent { AccountScreen(email, client, onSignOut, onDeleted) }

    /** The [index]-th node matching [matcher] on the row of the node with [text], left or right of it. */
    private fun beside(text: String, matcher: SemanticsMatcher, index: Int = 0, left: Boolean = false, last: Boolean = false): SemanticsNode {
        // Scrolls the chosen label (first or last match) into view. It keeps the nodes matching
        // matcher whose vertical centre lies within the label's top..bottom and that sit wholly to
        // its right or left, ordered nearest first, so index 1 is the second control out. It
        // throws when fewer than index+1 nodes are found.
        val labels = rule.onAllNodesWithText(text)
        val label = (if (last) labels.onLast() else labels.onFirst()).performScrollTo().fetchSemanticsNode().boundsInRoot
        return rule.onAllNodes(matcher).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.y in label.top..label.bottom }
            .filter { if (left) it.boundsInRoot.right <= label.left else it.boundsInRoot.left >= label.right }
            .sortedBy { if (left) -it.boundsInRoot.left else it.boundsInRoot.left }[index]
    }

    /**
     * Matches on semantics id, so later actions hit the exact node that beside returned even when
     * other nodes share its text.
     */
    private fun node(n: SemanticsNode) = rule.onNode(SemanticsMatcher("node ${n.id}") { it.id == n.id })

    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { condition() }

    @Test
    fun maisMenuEntriesCallTheirCallbacks() {
        val calls = mutableListOf<String>()
        rule.setContent {
            MaisPanel({ calls += "hoje" }, { calls += "financeiro" }, { calls += "equipe" }, { calls += "config" },
                { calls += "importar" }, { calls += "exportar" }, { calls += "sair" })
        }
        // The clicks follow the callback order, so calls must equal the list exactly. "Exportado!"
        // is checked after the export entry has been clicked.
        listOf("Atendimentos de Hoje", "Financeiro", "Equipe", "Configurações", "Importar clientes (CSV)",
            "Exportar clientes (CSV)", "Sair da conta").forEach { rule.onNodeWithText(it).performClick() }

        assertEquals(listOf("hoje", "financeiro", "equipe", "config", "importar", "exportar", "sair"), calls)
        rule.onNodeWithText("Exportado!").assertExists()
    }

    @Test
    fun accountShowsTheEmailAndSignsOut() {
        // The callback runs SignOutAction under runBlocking. After the click, both the auth
        // session and the stored session_json must be gone.
        showAccount(onSignOut = { runBlocking { SignOutAction(client)() } })
        rule.onNodeWithText(email).assertExists()

        rule.onNodeWithText("Sair").performClick()

        assertNull(client.auth.currentUserOrNull())
        assertNull(PreferencesStore.getString("session_json", null))
    }

    @Test
    fun themeSwitchAppliesAtOnceAndIsKept() {
        val before = ThemeState.darkMode.value
        showAccount()

        // The first toggleable node is taken to be the theme switch. The flip must show at once in
        // ThemeState and be stored as "light" or "dark".
        rule.onAllNodes(isToggleable()).onFirst().performClick()

        assertEquals(!before, ThemeState.darkMode.value)
        assertEquals(if (before) "light" else "dark", PreferencesStore.getString("theme_mode", null))
    }

    @Test
    fun deletingACustomStatusMovesItsLeadsToColdLead() {
        // Six characters of the user id tie the label to this test's user.
        val label = "Permuta ${userId.take(6)}"
        showAccount()
        rule.onNodeWithText("Novo Status").performScrollTo().performTextInput(label)
        // The first clickable right of the Novo Status field adds the status. Its code is then
        // read from LeadStatus.statusState so a lead can be created with it.
        node(beside("Novo Status", hasClickAction())).performClick()
        val code = LeadStatus.statusState.value.single { it.label == label }.code
        val lead = runBlocking { LeadRepository(client).insertLead("Caio", 7, status = code) }

        // Acts on the last occurrence of the label and its second clickable to the right, then
        // confirms with Excluir. The lead must move to COLD_LEAD, and the status must leave both
        // the labels and the server's status_options.
        node(beside(label, hasClickAction(), index = 1, last = true)).performClick()
        rule.onNodeWithText("Excluir").performClick()

        waitFor { runBlocking { LeadRepository(client).getLeadById(lead.id)?.status } == "COLD_LEAD" }
        waitFor { !LeadStatus.statusLabels.containsValue(label) }
        waitFor { runBlocking { UserPrefRepository(client).getPrefValue("status_options") }?.let { "COLD_LEAD" in it && label !in it } == true }
    }

    @Test
    fun originsAreAddedRenamedAndRemovedAndKeptOnTheServer() {
        val name = "Feira ${userId.take(6)}"
        showAccount()
        rule.onNodeWithText("Nova origem").performScrollTo().performTextInput(name)
        node(beside("Nova origem", hasClickAction())).performClick()
        waitFor { runBlocking { UserPrefRepository(client).getPrefValue("source_options") }?.contains(name) == true }

        // The first clickable right of the origin starts the rename, which edits the text field
        // holding the name.
        node(beside(name, hasClickAction())).performClick()
        rule.onNode(hasSetTextAction() and hasText(name)).performTextReplacement("$name 2")
        rule.onNodeWithText("Confirmar").performClick()
        waitFor { runBlocking { UserPrefRepository(client).getPrefValue("source_options") }?.contains("$name 2") == true }

        node(beside("$name 2", hasClickAction(), index = 1)).performClick()
        // Because "$name 2" also contains name, contains(name) == false proves the renamed origin
        // was removed, not only the old one.
        waitFor { runBlocking { UserPrefRepository(client).getPrefValue("source_options") }?.contains(name) == false }
        assertFalse(SourceOptions.options.value.any { it.startsWith(name) })
    }

    @Test
    fun reminderIntervalsAreSavedAndRead() {
        showAccount()
        // The switch left of Cliente Quente and the field right of Visita Agendada correspond to
        // HOT_LEAD and APPOINTMENT in the checks below. Their keys are removed afterwards so the
        // values are not carried into later tests.
        node(beside("Cliente Quente", isToggleable(), left = true)).performClick()
        node(beside("Visita Agendada", hasSetTextAction())).performTextReplacement("3")
        rule.onNodeWithText("Salvar intervalos").performScrollTo().performClick()

        rule.onNodeWithText("Intervalos salvos.").assertExists()
        assertFalse(ContactForm.isReminderEnabled("HOT_LEAD"))
        assertEquals(3, daysForStatus("APPOINTMENT"))
        listOf("HOT_LEAD", "APPOINTMENT").forEach {
            PreferencesStore.remove("reminder_off_$it")
            PreferencesStore.remove("reminder_days_$it")
        }
    }

    @Test
    fun guideAndPolicyDialogsOpenAndClose() {
        showAccount()
        rule.onNodeWithText("Guia de Uso").performScrollTo().performClick()
        rule.onNodeWithText("Pipeline").performClick()
        rule.onNodeWithText("Veja os clientes em colunas por status", substring = true).assertExists()
        rule.onNodeWithText("Fechar").performClick()

        rule.onNodeWithText("Política de Privacidade").performScrollTo().performClick()
        rule.onNodeWithText("1. Dados coletados").assertExists()
        rule.onNodeWithText("Fechar").performClick()
        rule.onNodeWithText("1. Dados coletados").assertDoesNotExist()
    }

    @Test
    fun deletingTheAccountNeedsExcluirAndSignsOut() {
        var deleted = false
        showAccount(onDeleted = { deleted = true })
        rule.onNodeWithText("Excluir minha conta").performScrollTo().performClick()
        // Without "excluir" typed in the dialog's field, this first click must not delete the
        // account.
        rule.onNodeWithText("Excluir permanentemente").performClick()
        assertFalse(deleted)

        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("excluir")
        rule.onNodeWithText("Excluir permanentemente").performClick()

        waitFor { deleted }
        // Waits for the callback, then checks that TestSupport.stub no longer has a user id for
        // the email.
        assertNull(TestSupport.stub.userIdOf(email))
    }

    @Test
    fun upgradeDialogOnlyOpensTheSubscribePage() {
        var closed = false
        rule.setContent { PlanoUpgradeDialog(userId) { closed = true } }
        rule.onNodeWithText("Limite do plano gratuito").assertExists()

        // Subscribing only closes the dialog, and the plan read back stays FREE.
        rule.onNodeWithText("Assinar agora").performClick()

        assertTrue(closed)
        assertEquals("FREE", runBlocking { PlanRepository(client).fetchPlan() })
    }
}
