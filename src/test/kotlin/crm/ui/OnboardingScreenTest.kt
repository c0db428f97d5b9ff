/*
 * Renders OnboardingScreen with a counting callback and clicks "Próximo" three times to reach the
 * last page, where "Pular" is gone. It then checks that "Começar" calls the callback exactly once.
 */
package crm.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class OnboardingScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun nextReachesTheLastPageAndFinishes() {
        var finished = 0
        rule.setContent { OnboardingScreen { finished++ } }
        repeat(3) { rule.onNodeWithText("Próximo").performClick() }
        rule.onNodeWithText("Pular").assertDoesNotExist()
        rule.onNodeWithText("Começar").performClick()
        assertEquals(1, finished)
    }
}
