package crm.auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.ui.ThemeTokens
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginScreenContent(private val scope: CoroutineScope, private val client: SupabaseClient, private val onNavigate: (String) -> Unit, private val isSignUp: MutableState<Boolean>, private val email: MutableState<String>, private val emailError: MutableState<String>, private val passwordError: MutableState<String>, private val password: MutableState<String>, private val passwordVisible: MutableState<Boolean>, private val loading: MutableState<Boolean>, private val resetDialogVisible: MutableState<Boolean>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Full-size box that centers the card
        val modifier = Modifier.fillMaxSize()
        val contentAlignment = Alignment.Center
        Box(modifier, contentAlignment = contentAlignment) {
            val cardShape = ThemeTokens.cardShape
            val cardBackground = ThemeTokens.surface
            val borderWidth = 1.0f.dp
            Surface(shape = cardShape, color = cardBackground, border = BorderStroke(borderWidth, ThemeTokens.border), elevation = 0.0f.dp,
                content = { LoginFormContent(scope, client, onNavigate, isSignUp, email, emailError, passwordError, password, passwordVisible, loading, resetDialogVisible)() })
        }
    }

    internal class LoginFormContent(private val scope: CoroutineScope, private val client: SupabaseClient, private val onNavigate: (String) -> Unit, private val isSignUp: MutableState<Boolean>, private val email: MutableState<String>, private val emailError: MutableState<String>, private val passwordError: MutableState<String>, private val password: MutableState<String>, private val passwordVisible: MutableState<Boolean>, private val loading: MutableState<Boolean>, private val resetDialogVisible: MutableState<Boolean>) : @Composable () -> Unit {

        /**
         * Any edit clears both error messages, so a stale error never stays beside changed input.
         */
        private fun updateEmail(email: MutableState<String>, emailError: MutableState<String>, passwordError: MutableState<String>, value: String) {
            email.value = value
            emailError.value = ""
            passwordError.value = ""
        }

        /**
         * Same clearing as for the email, keeping both messages tied to the last submit attempt.
         */
        private fun updatePassword(password: MutableState<String>, emailError: MutableState<String>, passwordError: MutableState<String>, value: String) {
            password.value = value
            emailError.value = ""
            passwordError.value = ""
        }

        // Validates the input, then launches the request in the background
        private fun submit(scope: CoroutineScope, email: MutableState<String>, emailError: MutableState<String>, password: MutableState<String>, loading: MutableState<Boolean>, client: SupabaseClient, isSignUp: MutableState<Boolean>, onNavigate: (String) -> Unit, passwordError: MutableState<String>) {
            // Only the trimmed email is validated and sent, while the raw value stays in the
            // field; a value of spaces alone is caught as blank, not as malformed.
            val trimmedEmail = email.value.trim()
            if (trimmedEmail.isBlank()) {
                emailError.value = "Informe o e-mail."
                return
            }
            // The format check runs only on a non-blank value, so each failure path sets exactly
            // one message and returns before loading is touched.
            if (!EMAIL_PATTERN.matches(trimmedEmail)) {
                emailError.value = "E-mail inv\u00e1lido. Verifique o endere\u00e7o digitado."
                return
            }
            // Too short a password sets emailError, not passwordError, so the message appears in
            // the email error slot; passwordError stays empty after any check here.
            if (password.value.length < 6) {
                emailError.value = "A senha deve ter ao menos 6 caracteres."
                return
            }
            // Set before launching so the button, enabled only while loading is false, turns off
            // at once and a second tap cannot start a parallel request; submitEmailAuth is handed
            // loading and is the only place shown that can clear it.
            loading.value = true
            scope.launch { submitEmailAuth(isSignUp, trimmedEmail, password, onNavigate, passwordError, emailError, loading, client) }
        }

        private fun openResetDialog(resetDialogVisible: MutableState<Boolean>) {
            resetDialogVisible.value = true
        }

        /**
         * Switching mode clears both errors, since a message from one mode would not apply to the
         * other.
         */
        private fun toggleSignUp(isSignUp: MutableState<Boolean>, emailError: MutableState<String>, passwordError: MutableState<String>) {
            isSignUp.value = !isSignUp.value
            emailError.value = ""
            passwordError.value = ""
        }

        @Composable
        override fun invoke() {
            // Form column
            val formModifier = Modifier.padding(40.0f.dp).width(380.0f.dp)
            val formArrangement = Arrangement.spacedBy(16.0f.dp)
            val formAlignment = Alignment.CenterHorizontally
            Column(formModifier, formArrangement, formAlignment) {
                Spacer(Modifier.height(8.0f.dp))

                // Brand column
                val brandAlignment = Alignment.CenterHorizontally
                val brandArrangement = Arrangement.spacedBy(3.0f.dp)
                val brandModifier = Modifier
                Column(brandModifier, brandArrangement, brandAlignment) {
                    val brandWeight = FontWeight.Bold
                    val brandSize = 26.sp
                    val brandSpacing = 6.sp
                    Text("VIVANT", color = ThemeTokens.textPrimary, fontSize = brandSize, fontWeight = brandWeight, letterSpacing = brandSpacing)

                    // Subtitle row framed by two short lines
                    val rowAlignment = Alignment.CenterVertically
                    val rowArrangement = Arrangement.spacedBy(8.0f.dp)
                    val rowModifier = Modifier
                    Row(rowModifier, rowArrangement, rowAlignment) {
                        Box(Modifier.width(24.0f.dp).height(1.5f.dp).background(Color(0xFF06D6A0)))
                        val subtitleWeight = FontWeight.Medium
                        val subtitleSize = 11.sp
                        val subtitleSpacing = 3.sp
                        Text("F L O W", color = Color(0xFF06D6A0), fontSize = subtitleSize, fontWeight = subtitleWeight, letterSpacing = subtitleSpacing)
                        Box(Modifier.width(24.0f.dp).height(1.5f.dp).background(Color(0xFF06D6A0)))
                    }
                }

                // The heading follows the current mode and changes as soon as toggleSignUp flips
                // isSignUp.
                val heading = if (isSignUp.value) "Criar sua conta" else "Entrar na sua conta"
                val headingStyle = MaterialTheme.typography.body2
                Text(heading, color = ThemeTokens.textPrimary, style = headingStyle)
                Spacer(Modifier.height(4.0f.dp))

                // Email field
                val emailValue = email.value
                val emailModifier = Modifier.fillMaxWidth()
                val emailShape = ThemeTokens.controlShape
                val emailColors = ThemeTokens.fieldColors()
                // This lambda captures only state holders, so it is created once per slot and
                // reused; values are read through the holders when it runs.
                val onEmailChange: (String) -> Unit = { updateEmail(email, emailError, passwordError, it) }
                OutlinedTextField(emailValue, onEmailChange, emailModifier, label = LoginScreenComposables.emailLabelLambda, singleLine = true,
                    shape = emailShape, colors = emailColors)

                // Password field, masked unless visibility is switched on
                val passwordValue = password.value
                // When visibility is on the text is shown unchanged; otherwise every character is
                // replaced by a mask character.
                val transformation: VisualTransformation = if (passwordVisible.value) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                }
                val passwordModifier = Modifier.fillMaxWidth()
                val passwordShape = ThemeTokens.controlShape
                val passwordColors = ThemeTokens.fieldColors()
                val onPasswordChange: (String) -> Unit = { updatePassword(password, emailError, passwordError, it) }
                OutlinedTextField(passwordValue, onPasswordChange, passwordModifier, label = LoginScreenComposables.passwordLabelLambda,
                    trailingIcon = { PasswordVisibilityIcon(passwordVisible) }, visualTransformation = transformation, singleLine = true,
                    shape = passwordShape, colors = passwordColors)

                // Each conditional block sits in its own group so that showing or hiding the
                // message keeps later slots aligned across recompositions.
                if (emailError.value.length > 0) {
                    val errorText = emailError.value
                    val errorColor = ThemeTokens.danger
                    Text(errorText, color = errorColor, style = MaterialTheme.typography.caption)
                }
                // This slot shows a message in a fixed color rather than the error color, for
                // whatever submitEmailAuth writes to passwordError.
                if (passwordError.value.length > 0) {
                    val messageText = passwordError.value
                    val messageColor = Color(0xFF06D6A0)
                    Text(messageText, color = messageColor, style = MaterialTheme.typography.caption)
                }

                // Submit button
                val buttonModifier = Modifier.fillMaxWidth().height(48.0f.dp)
                // The button stays disabled for as long as loading is true.
                val buttonEnabled = !loading.value
                val buttonShape = ThemeTokens.controlShape
                val buttonColors = ButtonDefaults.buttonColors(ThemeTokens.accent)
                val buttonElevation = ButtonDefaults.elevation(0.0f.dp, 0.0f.dp)
                // The submit lambda captures scope, client and onNavigate, so it is rebuilt when
                // any of them changes; the other captured holders are state objects read at call
                // time, so a cached lambda still sees their current values.
                // Rebuild when a captured input changed or nothing is cached yet; otherwise the
                // remembered lambda is reused across recompositions.
                val onSubmit: () -> Unit = { submit(scope, email, emailError, password, loading, client, isSignUp, onNavigate, passwordError) }
                Button(onSubmit, buttonModifier, buttonEnabled, elevation = buttonElevation, shape = buttonShape, colors = buttonColors) {
                    LoginButtonContent(loading, isSignUp)
                }

                // Password reset link, only while signing in
                // The reset link is composed only in sign-in mode; in sign-up mode none of its
                // slots exist.
                if (!isSignUp.value) {
                    val onResetClick: () -> Unit = { openResetDialog(resetDialogVisible) }
                    val resetColors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
                    TextButton(onResetClick, colors = resetColors, content = LoginScreenComposables.forgotPasswordLambda)
                }

                // Switch between sign-in and sign-up
                val onToggle: () -> Unit = { toggleSignUp(isSignUp, emailError, passwordError) }
                TextButton(onToggle, colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textPrimary)) {
                    LoginToggleText(isSignUp)
                }
                Spacer(Modifier.height(8.0f.dp))
                // Closes the form column opened at the start of this body.
            }
        }
    }
}

// Eye button at the end of the password field; switches the password between masked and plain text.
@Composable
private fun PasswordVisibilityIcon(passwordVisible: MutableState<Boolean>) {
    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
        Icon(
            if (passwordVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = if (passwordVisible.value) "Ocultar" else "Mostrar"
        )
    }
}
