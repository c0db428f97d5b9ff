package crm.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import crm.ui.ThemeTokens

/**
 * Composable lambdas of the login screen, created once and shared.
 */
@Suppress("UNCHECKED_CAST")
internal object LoginScreenComposables {

    /**
     * Composable showing the "E-mail" text.
     */
    val emailLabelLambda: @Composable () -> Unit = {
        Text("E-mail")
    }

    /**
     * Composable showing the "Senha" text.
     */
    val passwordLabelLambda: @Composable () -> Unit = {
        Text("Senha")
    }

    /**
     * Scoped composable for the forgot password text, styled from the theme typography.
     */
    val forgotPasswordLambda: @Composable RowScope.() -> Unit = {
        Text("Esqueci minha senha", style = MaterialTheme.typography.caption)
    }

    /**
     * Scoped composable for the cancel text of the recover password modal.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }

    /**
     * Composable for the recover password text, colored and with a font weight.
     */
    val recoverPasswordLambda: @Composable () -> Unit = {
        // The font weight is fetched at each run rather than once.
        val fontWeight = FontWeight.Bold
        Text("Recuperar senha", color = ThemeTokens.textPrimary, fontWeight = fontWeight)
    }

    /**
     * Composable showing the "E-mail" text in the recover password modal.
     */
    val emailFieldLambda: @Composable () -> Unit = {
        Text("E-mail")
    }
}
