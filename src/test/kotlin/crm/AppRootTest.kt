/*
 * Drives AppRoot end to end through its visible labels and test tags. Each test first sets the
 * stored preferences and session it needs, then waits for screens to appear, because the
 * repositories answer asynchronously.
 */
package crm

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import crm.auth.SessionStore
import org.junit.Rule
import org.junit.Test

/** The whole program from its root against the stand-in: first start to sign out, and the next start. */
class AppRootTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Waits up to 10 s for a clickable node with exactly this text, then clicks the first match,
     * since a label such as "Criar conta" can appear on more than one node.
     */
    private fun press(label: String) {
        val button = hasText(label) and hasClickAction()
        rule.waitForNode(button)
        rule.onAllNodes(button).onFirst().performClick()
    }

    @Test
    fun firstStartThroughSignUpSignInANewLeadAndSignOut() {
        // Touching stub starts the lazily created test server and writes the settings file before
        // the app's client is first used.
        TestSupport.stub
        // Removing the onboarding flag and clearing the session make this a first start, so the
        // onboarding and its "Pular" button appear before the sign-in form.
        PreferencesStore.remove("onboarding_done")
        SessionStore.clearSession()
        rule.setContent { AppRoot() }
        press("Pular")
        rule.onNodeWithText("E-mail").performTextInput(TestSupport.newEmail())
        rule.onNodeWithText("Senha").performTextInput("segredo1")
        // Switches the form to sign-up mode, and then "Criar conta" submits the e-mail and
        // password already typed.
        press("Não tem conta? Criar conta")
        press("Criar conta")
        // After the confirmation notice, "Entrar" signs in with the same fields still filled.
        rule.waitForNode(hasText("Confirme seu e-mail", substring = true))
        press("Entrar")
        press("Cadastrar cliente")
        rule.onNodeWithText("Novo Cliente").assertExists()
        rule.onNodeWithTag("novoLeadName").performTextInput("Davi Souza")
        rule.onNodeWithTag("novoLeadPhone").performTextInput("(83) 91234-5678")
        press("Criar Cliente")
        // The list row, not the form's field (the form closes once the lead is written).
        rule.waitForNode(hasText("Davi Souza") and !hasSetTextAction())
        // The new lead must also be listed in the pipeline view.
        press("Pipeline")
        rule.waitForNode(hasText("Pipeline de Clientes"))
        rule.onNodeWithText("Davi Souza").assertExists()
        press("Sair")
        // The sign-up link only exists on the sign-in screen, so seeing it proves the sign-out.
        rule.waitForNode(hasText("Não tem conta? Criar conta"))
    }

    @Test
    fun aStoredSessionOpensTheMainScreenOnTheNextStart() {
        // Leaves a stored session behind, and the onboarding flag skips onboarding, so AppRoot
        // must open the main screen with no E-mail field.
        TestSupport.signInNewUser()
        PreferencesStore.putString("onboarding_done", "true")
        rule.setContent { AppRoot() }
        rule.waitForNode(hasText("Cadastrar cliente") and hasClickAction())
        rule.onNodeWithText("E-mail").assertDoesNotExist()
    }
}
