/*
 * Drives LoginScreen through the Compose test rule on SupabaseClientHolder.client, typing into the
 * fields labelled "E-mail" and "Senha" and pressing buttons by their text. The success callback
 * handed to the screen stores the token it receives and counts its calls in loggedIn, so each test
 * can check whether login succeeded and how often. Every test calls show() first and then fills
 * and presses in the order a user would. It waits where the outcome needs a round trip to the back
 * end.
 */
package crm.auth

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test

class LoginScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Written only by the success callback in show(). JUnit 4 builds a new instance for each test,
     * so both fields start at null and 0.
     */
    private var token: String? = null
    private var loggedIn = 0

    private fun show() {
        // Evaluates TestSupport.stub before composing, so whatever its access sets up is in place
        // before the screen uses the shared client.
        TestSupport.stub
        rule.setContent { LoginScreen(SupabaseClientHolder.client) { token = it; loggedIn++ } }
    }

    private fun fill(email: String, password: String) {
        rule.onNodeWithText("E-mail").performTextInput(email)
        rule.onNodeWithText("Senha").performTextInput(password)
    }

    /**
     * Requiring a click action as well as the text keeps a label that is also shown as
     * non-clickable text from matching a second node.
     */
    private fun press(label: String) = rule.onNode(hasText(label) and hasClickAction()).performClick()

    @Test
    fun signUpThenSignInReachesOnLoginSuccess() {
        show()
        fill(TestSupport.newEmail(), "segredo1")
        // The toggle switches the form to sign-up mode before the sign-up button is pressed.
        press("Não tem conta? Criar conta")
        press("Criar conta")
        // Sign-up ends with a confirmation message. The test then presses Entrar with the same
        // fields still filled and expects exactly one successful login.
        rule.waitForText("Confirme seu e-mail", substring = true)
        press("Entrar")
        rule.waitUntil(10_000) { loggedIn == 1 }
        assertNotNull(token)
    }

    @Test
    fun wrongPasswordShowsItsPortugueseMessage() {
        val email = TestSupport.newEmail()
        // The account already exists with another password, so the failure tested is a wrong
        // password and not an unknown user.
        TestSupport.stub.createUser(email, "segredo1")
        show()
        fill(email, "errada99")
        press("Entrar")
        rule.waitForText("E-mail ou senha incorretos.", substring = true)
        assertEquals(0, loggedIn)
    }

    @Test
    fun invalidEmailIsRefusedBeforeAnyRequest() {
        // The stand-in would accept "ana@teste.c" and create the account; the screen's own pattern
        // does not.
        val email = "${TestSupport.newEmail().substringBefore('@')}@teste.c"
        show()
        fill(email, "segredo1")
        press("Não tem conta? Criar conta")
        press("Criar conta")
        rule.onNodeWithText("E-mail inválido.").assertExists()
        // After the refusal the button is still enabled, and no user id exists for the address, so
        // validation stopped the flow before any sign-up call.
        rule.onNode(hasText("Criar conta") and hasClickAction()).assertIsEnabled()
        assertNull(TestSupport.stub.userIdOf(email))
    }

    @Test
    fun resetDialogSendsAndCloses() {
        show()
        // Spaces are typed around the address on purpose; the dialog is expected to send anyway.
        rule.onNodeWithText("E-mail").performTextInput("  ${TestSupport.newEmail()} ")
        press("Esqueci minha senha")
        rule.onNodeWithText("Recuperar senha").assertExists()
        press("Enviar")
        rule.waitForText("E-mail de redefinição enviado!", substring = true)
        press("Fechar")
        rule.onNodeWithText("Recuperar senha").assertDoesNotExist()
    }
}
