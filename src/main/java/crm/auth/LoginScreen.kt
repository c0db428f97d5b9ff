/*
 * Renders an email-and-password screen that signs users in or up through the Supabase auth client
 * and can send a password reset email. Input and status live in MutableState holders. LoginScreen
 * creates them with remember, while LoginScreenContent and its nested LoginFormContent receive
 * them as constructor arguments and pass the same objects down to every handler. On each path a
 * tap validates the trimmed email against EMAIL_PATTERN, sets loading to disable the button, then
 * launches a coroutine for the network call. LoginScreen and ResetPasswordDialog turn a failure's
 * message into Portuguese text through translateAuthError, and edits to the fields clear the
 * messages on screen.
 */
package crm.auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import crm.ui.ThemeTokens
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * A composable function object: invoking it draws a centered card with a 1 dp border and places
 * the form inside. It keeps no state of its own; every holder comes from the constructor, so the
 * creator decides how long the values live, and each composition of the card builds a fresh
 * LoginFormContent around the same holders.
 */
internal class LoginScreenContent(private val scope: CoroutineScope, private val client: SupabaseClient, private val onNavigate: (String) -> Unit, private val isSignUp: MutableState<Boolean>, private val email: MutableState<String>, private val errorMessage: MutableState<String>, private val infoMessage: MutableState<String>, private val password: MutableState<String>, private val passwordVisible: MutableState<Boolean>, private val loading: MutableState<Boolean>, private val resetDialogVisible: MutableState<Boolean>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Full-size box that centers the card
        val modifier = Modifier.fillMaxSize()
        val contentAlignment = Alignment.Center
        Box(modifier, contentAlignment = contentAlignment) {
            val cardShape = ThemeTokens.cardShape
            val cardBackground = ThemeTokens.surface
            val borderWidth = 1.dp
            // Elevation is zero, so only the border and surface color set the card off from the
            // background. The content lambda constructs the form object and calls it at once (the
            // trailing parentheses); without that call nothing inside the card would be composed.
            Surface(shape = cardShape, color = cardBackground, border = BorderStroke(borderWidth, ThemeTokens.border), elevation = 0.dp,
                content = { LoginFormContent(scope, client, onNavigate, isSignUp, email, errorMessage, infoMessage, password, passwordVisible, loading, resetDialogVisible)() })
        }
    }

    /**
     * The private helpers below take the holders as parameters instead of reading the fields.
     * invoke passes its own fields, so both refer to the same state objects, and a write made by a
     * helper recomposes whatever reads that holder.
     */
    internal class LoginFormContent(private val scope: CoroutineScope, private val client: SupabaseClient, private val onNavigate: (String) -> Unit, private val isSignUp: MutableState<Boolean>, private val email: MutableState<String>, private val errorMessage: MutableState<String>, private val infoMessage: MutableState<String>, private val password: MutableState<String>, private val passwordVisible: MutableState<Boolean>, private val loading: MutableState<Boolean>, private val resetDialogVisible: MutableState<Boolean>) : @Composable () -> Unit {

        /**
         * Clearing both message slots on every keystroke means a message left by the last submit
         * disappears as soon as the user edits the email.
         */
        private fun updateEmail(email: MutableState<String>, errorMessage: MutableState<String>, infoMessage: MutableState<String>, value: String) {
            email.value = value
            errorMessage.value = ""
            infoMessage.value = ""
        }

        /**
         * Clears the same slots as the email field, so typing a new password also hides any
         * earlier error or notice.
         */
        private fun updatePassword(password: MutableState<String>, errorMessage: MutableState<String>, infoMessage: MutableState<String>, value: String) {
            password.value = value
            errorMessage.value = ""
            infoMessage.value = ""
        }

        // Validates the input, then launches the request in the background
        private fun submit(scope: CoroutineScope, email: MutableState<String>, errorMessage: MutableState<String>, password: MutableState<String>, loading: MutableState<Boolean>, client: SupabaseClient, isSignUp: MutableState<Boolean>, onNavigate: (String) -> Unit, infoMessage: MutableState<String>) {
            // Only this local copy is trimmed. email.value keeps whatever spacing the user typed,
            // and the trimmed string is what gets validated and sent.
            val trimmedEmail = email.value.trim()
            // Checked before the pattern so an empty field gets its own message: input "   " trims
            // to "" and yields "Informe o e-mail." instead of the invalid-address text.
            if (trimmedEmail.isBlank()) {
                errorMessage.value = "Informe o e-mail."
                return
            }
            if (!EMAIL_PATTERN.matches(trimmedEmail)) {
                errorMessage.value = "E-mail inv\u00e1lido. Verifique o endere\u00e7o digitado."
                return
            }
            // Too short a password sets errorMessage, not infoMessage, so the message appears in
            // the shared error slot; infoMessage stays empty after any check here.
            if (password.value.length < 6) {
                // Reached when the untrimmed length is below 6, so spaces count: "abc12" (5
                // characters) is rejected while "abc 12" (6) passes.
                errorMessage.value = "A senha deve ter ao menos 6 caracteres."
                return
            }
            // Set before launching so the button, enabled only while loading is false, turns off
            // at once and a second tap cannot start a parallel request; submitEmailAuth is handed
            // loading and is the only place shown that can clear it.
            loading.value = true
            // The email goes as the trimmed snapshot taken above, but password and the other
            // values go as holders, so submitEmailAuth reads them when it runs rather than at the
            // moment of the tap.
            scope.launch { submitEmailAuth(isSignUp, trimmedEmail, password, onNavigate, infoMessage, errorMessage, loading, client) }
        }

        /**
         * Only raises the flag; lowering it and showing a dialog rest with whatever code reads
         * resetDialogVisible.
         */
        private fun openResetDialog(resetDialogVisible: MutableState<Boolean>) {
            resetDialogVisible.value = true
        }

        /**
         * Flipping the mode also clears both messages, so text produced in one mode is not shown
         * under the other mode's heading.
         */
        private fun toggleSignUp(isSignUp: MutableState<Boolean>, errorMessage: MutableState<String>, infoMessage: MutableState<String>) {
            isSignUp.value = !isSignUp.value
            errorMessage.value = ""
            infoMessage.value = ""
        }

        /**
         * Reading isSignUp, email, password, passwordVisible, loading and both message holders
         * directly in this body subscribes it to them, so a write from a handler or a coroutine
         * redraws the form.
         */
        @Composable
        override fun invoke() {
            // Form column
            val formModifier = Modifier.padding(40.dp).width(380.dp)
            val formArrangement = Arrangement.spacedBy(16.dp)
            val formAlignment = Alignment.CenterHorizontally
            Column(formModifier, formArrangement, formAlignment) {
                // With the 40 dp padding and the 16 dp column spacing, the brand text starts 40 +
                // 8 + 16 = 64 dp below the card's top border.
                Spacer(Modifier.height(8.dp))

                // Brand column
                val brandAlignment = Alignment.CenterHorizontally
                val brandArrangement = Arrangement.spacedBy(3.dp)
                val brandModifier = Modifier
                Column(brandModifier, brandArrangement, brandAlignment) {
                    val brandWeight = FontWeight.Bold
                    val brandSize = 26.sp
                    val brandSpacing = 6.sp
                    Text("VIVANT", color = ThemeTokens.textPrimary, fontSize = brandSize, fontWeight = brandWeight, letterSpacing = brandSpacing)

                    // Subtitle row framed by two short lines
                    val rowAlignment = Alignment.CenterVertically
                    val rowArrangement = Arrangement.spacedBy(8.dp)
                    val rowModifier = Modifier
                    // Two 24 × 1.5 dp bars in the brand teal flank the subtitle, each 8 dp from it
                    // and centered vertically on its text.
                    Row(rowModifier, rowArrangement, rowAlignment) {
                        Box(Modifier.width(24.dp).height(1.5.dp).background(ThemeTokens.brandTeal))
                        val subtitleWeight = FontWeight.Medium
                        val subtitleSize = 11.sp
                        val subtitleSpacing = 3.sp
                        Text("F L O W", color = ThemeTokens.brandTeal, fontSize = subtitleSize, fontWeight = subtitleWeight, letterSpacing = subtitleSpacing)
                        Box(Modifier.width(24.dp).height(1.5.dp).background(ThemeTokens.brandTeal))
                    }
                }

                // The heading follows the mode on every recomposition, so toggleSignUp changes it
                // without further code.
                val heading = if (isSignUp.value) "Criar sua conta" else "Entrar na sua conta"
                val headingStyle = MaterialTheme.typography.body2
                Text(heading, color = ThemeTokens.textPrimary, style = headingStyle)
                Spacer(Modifier.height(4.dp))

                // Email field
                val emailValue = email.value
                val emailModifier = Modifier.fillMaxWidth()
                val emailShape = ThemeTokens.controlShape
                val emailColors = ThemeTokens.fieldColors()
                // Rebuilt on each composition; it hands the holders to updateEmail, which stores
                // the text and clears the messages.
                val onEmailChange: (String) -> Unit = { updateEmail(email, errorMessage, infoMessage, it) }
                OutlinedTextField(emailValue, onEmailChange, emailModifier, label = LoginScreenComposables.emailLabelLambda, singleLine = true,
                    shape = emailShape, colors = emailColors)

                // Password field, masked unless visibility is switched on
                val passwordValue = password.value
                // The masked branch creates a new PasswordVisualTransformation, which changes only
                // what is drawn; password.value keeps the typed characters.
                val transformation: VisualTransformation = if (passwordVisible.value) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                }
                val passwordModifier = Modifier.fillMaxWidth()
                val passwordShape = ThemeTokens.controlShape
                val passwordColors = ThemeTokens.fieldColors()
                val onPasswordChange: (String) -> Unit = { updatePassword(password, errorMessage, infoMessage, it) }
                // The trailing icon writes passwordVisible itself, and the next recomposition
                // picks the other transformation above.
                OutlinedTextField(passwordValue, onPasswordChange, passwordModifier, label = LoginScreenComposables.passwordLabelLambda,
                    trailingIcon = { PasswordVisibilityIcon(passwordVisible) }, visualTransformation = transformation, singleLine = true,
                    shape = passwordShape, colors = passwordColors)

                // An empty string stands for no error. Any non-empty value is drawn in the danger
                // color under the fields.
                if (errorMessage.value.length > 0) {
                    val errorText = errorMessage.value
                    val errorColor = ThemeTokens.danger
                    Text(errorText, color = errorColor, style = MaterialTheme.typography.caption)
                }
                // This slot shows a message in a fixed color rather than the error color, for
                // whatever submitEmailAuth writes to infoMessage.
                if (infoMessage.value.length > 0) {
                    // Both slots can be non-empty at once; the error line is then drawn first and
                    // this one below it.
                    val messageText = infoMessage.value
                    val messageColor = ThemeTokens.brandTeal
                    Text(messageText, color = messageColor, style = MaterialTheme.typography.caption)
                }

                // Submit button
                val buttonModifier = Modifier.fillMaxWidth().height(48.dp)
                // Stays disabled while loading holds true, which submit sets before it launches
                // the request.
                val buttonEnabled = !loading.value
                val buttonShape = ThemeTokens.controlShape
                // The single positional argument is the background color; the content color comes
                // from ButtonDefaults.
                val buttonColors = ButtonDefaults.buttonColors(ThemeTokens.accent)
                // Zero default and pressed elevation keep the button flat, like the card.
                val buttonElevation = ButtonDefaults.elevation(0.dp, 0.dp)
                // The submit lambda captures scope, client and onNavigate, so it is rebuilt when
                // any of them changes; the other captured holders are state objects read at call
                // time, so a cached lambda still sees their current values.
                // Rebuild when a captured input changed or nothing is cached yet; otherwise the
                // remembered lambda is reused across recompositions.
                val onSubmit: () -> Unit = { submit(scope, email, errorMessage, password, loading, client, isSignUp, onNavigate, infoMessage) }
                Button(onSubmit, buttonModifier, buttonEnabled, elevation = buttonElevation, shape = buttonShape, colors = buttonColors) {
                    LoginButtonContent(loading, isSignUp)
                }

                // Password reset link, only while signing in
                // The reset link is composed only in sign-in mode; in sign-up mode none of its
                // slots exist.
                if (!isSignUp.value) {
                    val onResetClick: () -> Unit = { openResetDialog(resetDialogVisible) }
                    val resetColors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
                    // A tap only raises resetDialogVisible through openResetDialog.
                    TextButton(onResetClick, colors = resetColors, content = LoginScreenComposables.forgotPasswordLambda)
                }

                // Switch between sign-in and sign-up
                val onToggle: () -> Unit = { toggleSignUp(isSignUp, errorMessage, infoMessage) }
                TextButton(onToggle, colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textPrimary)) {
                    LoginToggleText(isSignUp)
                }
                // Matches the 8 dp spacer at the top, so the form has equal extra space above and
                // below.
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

// Eye button at the end of the password field; switches the password between masked and plain text.
@Composable
private fun PasswordVisibilityIcon(passwordVisible: MutableState<Boolean>) {
    // The icon shows what a tap will do. With the password visible it draws VisibilityOff,
    // described as "Ocultar"; otherwise it draws Visibility, described as "Mostrar".
    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
        Icon(
            if (passwordVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = if (passwordVisible.value) "Ocultar" else "Mostrar"
        )
    }
}

internal val EMAIL_PATTERN = Regex("^[A-Za-z0-9+_.\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$")

/**
 * The stateful entry point creates every holder with remember and draws the form inline. After a
 * successful sign-in it calls onLoginSuccess with the session's access token, which may be null.
 * Sign-up does not call it; it shows a confirmation notice and returns to sign-in mode.
 */
@Composable
fun LoginScreen(
    client: SupabaseClient,
    onLoginSuccess: (accessToken: String?) -> Unit
) {
    // Coroutines launched from this scope are cancelled when LoginScreen leaves composition.
    val scope          = rememberCoroutineScope()
    // These holders keep their values across recompositions. When LoginScreen is composed anew
    // they start again with empty fields and sign-in mode.
    val email          = remember { mutableStateOf("") }
    val password       = remember { mutableStateOf("") }
    val showPassword   = remember { mutableStateOf(false) }
    val errorMessage   = remember { mutableStateOf("") }
    val infoMessage    = remember { mutableStateOf("") }
    val isSignUp       = remember { mutableStateOf(false) }
    val loading        = remember { mutableStateOf(false) }

    // Forgot password dialog
    val forgotPwdOpen = remember { mutableStateOf(false) }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ThemeTokens.background
    ) {
        // The vertical scroll keeps the fields and buttons reachable when the available height is
        // smaller than the form.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                if (isSignUp.value) "Criar conta" else "Entrar",
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = ThemeTokens.textPrimary,
                fontFamily = FontFamily.SansSerif
            )
            Spacer(Modifier.height(24.dp))

            // Editing the email clears both the error and the notice.
            OutlinedTextField(
                value         = email.value,
                onValueChange = { email.value = it; errorMessage.value = ""; infoMessage.value = "" },
                label         = { Text("E-mail") },
                singleLine    = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier      = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(12.dp))

            // Only errorMessage is cleared on edit, so a notice such as the sign-up confirmation
            // stays visible while the password is typed again. Unlike the email field, this field
            // is disabled while loading.
            OutlinedTextField(
                value         = password.value,
                onValueChange = { password.value = it; errorMessage.value = "" },
                label         = { Text("Senha") },
                singleLine    = true,
                enabled       = !loading.value,
                visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                trailingIcon  = {
                    // Switches the password between masked and plain text
                    TextButton(
                        onClick = { showPassword.value = !showPassword.value },
                        contentPadding = PaddingValues(horizontal = 8.dp)
                    ) {
                        Text(
                            if (showPassword.value) "Ocultar" else "Mostrar",
                            color = ThemeTokens.accent,
                            style = MaterialTheme.typography.caption
                        )
                    }
                },
                modifier      = Modifier.fillMaxWidth()
            )

            if (errorMessage.value.isNotEmpty()) {
                Text(
                    errorMessage.value,
                    fontSize = 12.sp,
                    color = ThemeTokens.danger,
                    fontFamily = FontFamily.SansSerif,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // Notices use the success color, unlike the error line above.
            if (infoMessage.value.isNotEmpty()) {
                Text(
                    infoMessage.value,
                    fontSize = 12.sp,
                    color = ThemeTokens.success,
                    fontFamily = FontFamily.SansSerif,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            Spacer(Modifier.height(24.dp))

            // Only the email pattern is checked before sending. A blank field fails it, because
            // each part needs at least one character, and yields "E-mail inválido.". Password
            // length is left to the server, whose "password should be" message translateAuthError
            // maps to the six-character text.
            Button(
                onClick = {
                    val em = email.value.trim()
                    val pw = password.value
                    if (!EMAIL_PATTERN.matches(em)) {
                        // return@Button leaves only the click lambda, so loading stays false and
                        // no request starts.
                        errorMessage.value = "E-mail inválido."; return@Button
                    }
                    loading.value = true
                    errorMessage.value = ""
                    infoMessage.value = ""
                    scope.launch {
                        // Both paths end in finally, which sets loading back to false after
                        // success or any caught exception, enabling the button and the password
                        // field again.
                        try {
                            if (isSignUp.value) {
                                // em and pw are plain strings captured before launch, so edits
                                // made while the request runs do not change what is sent.
                                client.auth.signUpWith(Email) {
                                    this.email = em
                                    this.password = pw
                                }
                                // A successful sign-up leaves the user signed out here. The notice
                                // asks for email confirmation, and the mode switch shows the
                                // sign-in form with the same email and password still filled in.
                                infoMessage.value = "Confirme seu e-mail antes de entrar. Verifique sua caixa de entrada."
                                isSignUp.value = false
                            } else {
                                client.auth.signInWith(Email) {
                                    this.email = em
                                    this.password = pw
                                }
                                // currentAccessTokenOrNull returns a nullable token, matching the
                                // String? parameter. The callback runs inside the coroutine before
                                // finally clears loading.
                                onLoginSuccess(client.auth.currentAccessTokenOrNull())
                            }
                        } catch (e: Exception) {
                            // Any exception from either call ends here; a null message maps to the
                            // generic retry text.
                            errorMessage.value = translateAuthError(e.message)
                        } finally { loading.value = false }
                    }
                },
                enabled  = !loading.value,
                colors   = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
                shape    = RoundedCornerShape(10.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // While the request runs, a 16 dp spinner takes the place of the label.
                if (loading.value) {
                    CircularProgressIndicator(
                        modifier    = Modifier.width(16.dp).height(16.dp),
                        strokeWidth = 2.dp,
                        color       = ThemeTokens.textPrimary,
                    )
                } else {
                    Text(
                        if (isSignUp.value) "Criar conta" else "Entrar",
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif
                    )
                }
            }
            Spacer(Modifier.height(12.dp))

            // Switching mode clears only the error, so an existing notice stays on screen across
            // the switch.
            TextButton(onClick = { isSignUp.value = !isSignUp.value; errorMessage.value = "" }) {
                Text(
                    if (isSignUp.value) "Já tem conta? Entrar" else "Não tem conta? Criar conta",
                    color = ThemeTokens.textMuted,
                    fontFamily = FontFamily.SansSerif
                )
            }
            // Shown in both modes here; it only raises forgotPwdOpen.
            TextButton(onClick = { forgotPwdOpen.value = true }) {
                Text(
                    "Esqueci minha senha",
                    color = ThemeTokens.textMuted,
                    fontFamily = FontFamily.SansSerif
                )
            }
        }
    }

    // ─── Forgot Password Dialog ─────────────────────────────────────
    if (forgotPwdOpen.value) {
        // The dialog is composed only while the flag is true, so its remembered state is dropped
        // on close. Each new opening starts with sent false, no message, and the login email as
        // currently trimmed.
        ResetPasswordDialog(
            supabase     = client,
            initialEmail = email.value.trim(),
            onDismiss    = { forgotPwdOpen.value = false }
        )
    }
}

// ─── Forgot Password Dialog ───────────────────────────────────────────────

@Composable
private fun ResetPasswordDialog(
    supabase: SupabaseClient,
    initialEmail: String,
    onDismiss: () -> Unit
) {
    // Tied to the dialog's composition. The dismiss guards below keep the dialog's own controls
    // from closing it while a request runs.
    val scope        = rememberCoroutineScope()
    // remember without a key uses initialEmail only on the first composition; the user then edits
    // this copy, not the login form's email.
    val email        = remember { mutableStateOf(initialEmail) }
    val loading      = remember { mutableStateOf(false) }
    val sent         = remember { mutableStateOf(false) }
    val messageError = remember { mutableStateOf("") }

    AlertDialog(
        // The dialog cannot be dismissed while a request is running
        onDismissRequest = { if (!loading.value) onDismiss() },
        confirmButton = {
            if (sent.value) {
                // Once the email is sent, the send button gives way to a plain close action that
                // calls onDismiss directly.
                TextButton(onClick = onDismiss) {
                    Text("Fechar", color = ThemeTokens.textMuted, fontFamily = FontFamily.SansSerif)
                }
            } else {
                Button(
                    onClick = {
                        val em = email.value.trim()
                        if (!EMAIL_PATTERN.matches(em)) {
                            // return@Button exits the click lambda without starting a request or
                            // touching loading.
                            messageError.value = "E-mail inválido."; return@Button
                        }
                        loading.value = true
                        scope.launch {
                            // messageError is not reset before the call, so an earlier message
                            // stays until this call succeeds, fails with new text, or the field is
                            // edited.
                            try {
                                supabase.auth.resetPasswordForEmail(em)
                                // Setting sent swaps the body to the success text, hides Cancelar
                                // and turns the confirm slot into "Fechar".
                                sent.value = true
                                messageError.value = ""
                            } catch (e: Exception) {
                                // The same mapping as the login screen, so a null message gives
                                // the generic retry text.
                                messageError.value = translateAuthError(e.message)
                            } finally { loading.value = false }
                        }
                    },
                    enabled  = !loading.value,
                    colors   = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
                    shape    = RoundedCornerShape(10.dp),
                ) {
                    if (loading.value) {
                        CircularProgressIndicator(
                            modifier    = Modifier.width(16.dp).height(16.dp),
                            strokeWidth = 2.dp,
                            color       = ThemeTokens.textPrimary,
                        )
                    } else {
                        Text(
                            "Enviar",
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.SansSerif
                        )
                    }
                }
            }
        },
        dismissButton = {
            if (!sent.value) {
                // Disabled during a request, matching the guard on onDismissRequest, so neither of
                // these controls closes the dialog while loading is true.
                TextButton(onClick = onDismiss, enabled = !loading.value) {
                    Text("Cancelar", color = ThemeTokens.textMuted, fontFamily = FontFamily.SansSerif)
                }
            }
        },
        title = {
            Column {
                Text(
                    "Recuperar senha",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = ThemeTokens.textPrimary,
                    fontFamily = FontFamily.SansSerif
                )
                Text(
                    "Enviaremos um link para redefinir sua senha.",
                    fontSize = 12.sp,
                    color = ThemeTokens.textSecondary,
                    modifier = Modifier.padding(top = 4.dp),
                    fontFamily = FontFamily.SansSerif
                )
            }
        },
        text = {
            if (sent.value) {
                Text(
                    "E-mail de redefinição enviado!\nVerifique sua caixa de entrada e siga as instruções.",
                    fontSize = 13.sp, color = ThemeTokens.success,
                    fontFamily = FontFamily.SansSerif
                )
            } else {
                Column {
                    // isError follows messageError, so the outline switches to the error color
                    // whenever a message is shown beneath it.
                    OutlinedTextField(
                        value         = email.value,
                        onValueChange = { email.value = it; messageError.value = "" },
                        label         = { Text("Seu e-mail") },
                        placeholder   = { Text("nome@email.com") },
                        leadingIcon   = { Icon(Icons.Default.Email, contentDescription = null) },
                        isError       = messageError.value.isNotEmpty(),
                        singleLine    = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                    )
                    if (messageError.value.isNotEmpty()) {
                        Text(
                            messageError.value,
                            fontSize = 11.sp,
                            color = ThemeTokens.danger,
                            fontFamily = FontFamily.SansSerif,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }
                }
            }
        },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface
    )
}

// Maps Supabase auth error messages to user-facing texts
internal fun translateAuthError(message: String?): String {
    // Lowercasing with Locale.ROOT keeps the substring tests independent of the device locale. A
    // null message returns the generic text at once.
    val msg = message?.lowercase(Locale.ROOT) ?: return "Erro ao autenticar. Tente novamente."
    // Branches are tried from top to bottom and the first match wins. "Invalid login credentials"
    // takes the first branch, and "Email rate limit exceeded" hits the rate-limit branch. "Unable
    // to resolve host", or any text containing "connect" such as "Connection refused", falls into
    // the network branch. Text that matches none of the phrases gets the generic retry message.
    return when {
        "invalid login credentials" in msg -> "E-mail ou senha incorretos."
        "email not confirmed" in msg -> "Confirme seu e-mail antes de entrar. Verifique sua caixa de entrada."
        "user already registered" in msg -> "Este e-mail já está cadastrado. Use \"Entrar\"."
        "rate limit" in msg || "too many" in msg -> "Muitas tentativas. Aguarde alguns minutos."
        "network" in msg || "connect" in msg || "timeout" in msg || "unable to resolve" in msg ->
            "Sem conexão com a internet. Verifique sua rede."
        "password should be" in msg -> "A senha deve ter ao menos 6 caracteres."
        "invalid email" in msg -> "E-mail inválido."
        else -> "Erro ao autenticar. Tente novamente."
    }
}
