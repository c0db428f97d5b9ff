package crm.auth

import b.c.b.c.U
import b.c.b.c.ae
import b.c.b.c.aj
import b.c.b.c.n
import b.c.b.h_2
import b.c.c.Q
import b.c.c.Y
import b.c.c.aA
import b.c.c.ak
import b.c.d.aW
import b.c.d.ac
import b.c.d.d_2
import b.c.d.k
import b.c.e.g_2
import b.c.e.j_2
import b.c.e.l.g
import b.c.e.s.b.o
import b.c.e.s.c.A
import b.c.e.s.c.r
import b.c.e.t.d
import crm.FieldStyles
import crm.ui.LeadStatusColors
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginScreenContent(private val scope: CoroutineScope, private val client: SupabaseClient, private val onNavigate: (String) -> Unit, private val isSignUp: ac<Boolean>, private val email: ac<String>, private val emailError: ac<String>, private val passwordError: ac<String>, private val password: ac<String>, private val passwordVisible: ac<Boolean>, private val loading: ac<Boolean>, private val resetDialogVisible: ac<Boolean>) : (k, Int) -> Unit {

    override fun invoke(composer: k, changed: Int) {
        // When no parameter changed and the composer allows skipping, the previous output is
        // reused and nothing below runs.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            // Full-size box that centers the card
            val modifier = aj.c(j_2.b, 0.0f, 1)
            val contentAlignment = b.c.e.a.a_2.e()
            val measurePolicy = b.c.b.c.g.a(contentAlignment, false)
            val compositeKeyHash = b.c.a.c.b(composer, 0)
            val localMap = composer.s()
            val materialized = g_2.a(composer, modifier)
            val factory = g.a.a()
            // The layout node can only be emitted under the expected applier; any other applier is
            // rejected before the node is started.
            if (composer.a() !is d_2) {
                b.c.a.c.d()
            }
            composer.n()
            // While inserting, a new node is created from the factory; on recomposition the
            // existing node is reused.
            if (composer.b()) {
                composer.a(factory)
            } else {
                composer.o()
            }
            aW.a(composer, measurePolicy, g.a.d())
            aW.a(composer, localMap, g.a.c())
            val setCompositeKeyHash = g.a.e()
            // The key hash is written on insert or when it differs from the stored one, so an
            // unchanged node is not rewritten.
            if (composer.b() || composer.r() != compositeKeyHash) {
                composer.a(compositeKeyHash)
                composer.a(compositeKeyHash, setCompositeKeyHash)
            }
            aW.a(composer, materialized, g.a.b())
            val cardShape = LeadStatusColors.cardShape
            val cardBackground = LeadStatusColors.cardBackground
            val borderWidth = d.c(1.0f)
            ak.a(null, cardShape, cardBackground, 0L, b.c.a.c.a(borderWidth, LeadStatusColors.border), d.c(0.0f),
                b.c.d.d.c.a(980137442, true,
                    LoginFormContent(scope, client, onNavigate, isSignUp, email, emailError, passwordError, password, passwordVisible, loading, resetDialogVisible), composer, 54), composer, 1769472,
                9)
            // Closes the node opened above; every start must be matched by one end, or later
            // groups nest under the wrong parent.
            composer.p()
        }
    }

    internal class LoginFormContent(private val scope: CoroutineScope, private val client: SupabaseClient, private val onNavigate: (String) -> Unit, private val isSignUp: ac<Boolean>, private val email: ac<String>, private val emailError: ac<String>, private val passwordError: ac<String>, private val password: ac<String>, private val passwordVisible: ac<Boolean>, private val loading: ac<Boolean>, private val resetDialogVisible: ac<Boolean>) : (k, Int) -> Unit {

        /**
         * Any edit clears both error messages, so a stale error never stays beside changed input.
         */
        private fun updateEmail(email: ac<String>, emailError: ac<String>, passwordError: ac<String>, value: String) {
            email.value = value
            emailError.value = ""
            passwordError.value = ""
        }

        /**
         * Same clearing as for the email, keeping both messages tied to the last submit attempt.
         */
        private fun updatePassword(password: ac<String>, emailError: ac<String>, passwordError: ac<String>, value: String) {
            password.value = value
            emailError.value = ""
            passwordError.value = ""
        }

        // Validates the input, then launches the request in the background
        private fun submit(scope: CoroutineScope, email: ac<String>, emailError: ac<String>, password: ac<String>, loading: ac<Boolean>, client: SupabaseClient, isSignUp: ac<Boolean>, onNavigate: (String) -> Unit, passwordError: ac<String>) {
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
            // at once and a second tap cannot start a parallel request; SubmitTask is handed
            // loading and is the only place shown that can clear it.
            loading.value = true
            scope.launch(block = SubmitTask(client, isSignUp, trimmedEmail, password, onNavigate, passwordError, emailError, loading, null))
        }

        private fun openResetDialog(resetDialogVisible: ac<Boolean>) {
            resetDialogVisible.value = true
        }

        /**
         * Switching mode clears both errors, since a message from one mode would not apply to the
         * other.
         */
        private fun toggleSignUp(isSignUp: ac<Boolean>, emailError: ac<String>, passwordError: ac<String>) {
            isSignUp.value = !isSignUp.value
            emailError.value = ""
            passwordError.value = ""
        }

        override fun invoke(composer: k, changed: Int) {
            if ((changed and 3) == 2 && composer.c()) {
                composer.m()
            } else {
                // Form column
                val formModifier = aj.a(U.a(j_2.b, d.c(40.0f)), d.c(380.0f))
                val formArrangement = b.c.b.c.a.a(d.c(16.0f))
                val formAlignment = b.c.e.a.a_2.m()
                val formMeasurePolicy = n.a(formArrangement, formAlignment, composer, 54)
                val formKeyHash = b.c.a.c.b(composer, 0)
                val formLocalMap = composer.s()
                val formMaterialized = g_2.a(composer, formModifier)
                val formFactory = g.a.a()
                if (composer.a() !is d_2) {
                    b.c.a.c.d()
                }
                composer.n()
                if (composer.b()) {
                    composer.a(formFactory)
                } else {
                    composer.o()
                }
                aW.a(composer, formMeasurePolicy, g.a.d())
                aW.a(composer, formLocalMap, g.a.c())
                val setFormKeyHash = g.a.e()
                if (composer.b() || composer.r() != formKeyHash) {
                    composer.a(formKeyHash)
                    composer.a(formKeyHash, setFormKeyHash)
                }
                aW.a(composer, formMaterialized, g.a.b())
                b.c.b.c.k.a(aj.b(j_2.b, d.c(8.0f)), composer, 6)

                // Brand column
                val brandAlignment = b.c.e.a.a_2.m()
                val brandArrangement = b.c.b.c.a.a(d.c(3.0f))
                val brandModifier = j_2.b
                val brandMeasurePolicy = n.a(brandArrangement, brandAlignment, composer, 54)
                val brandKeyHash = b.c.a.c.b(composer, 0)
                val brandLocalMap = composer.s()
                val brandMaterialized = g_2.a(composer, brandModifier)
                val brandFactory = g.a.a()
                if (composer.a() !is d_2) {
                    b.c.a.c.d()
                }
                composer.n()
                if (composer.b()) {
                    composer.a(brandFactory)
                } else {
                    composer.o()
                }
                aW.a(composer, brandMeasurePolicy, g.a.d())
                aW.a(composer, brandLocalMap, g.a.c())
                val setBrandKeyHash = g.a.e()
                if (composer.b() || composer.r() != brandKeyHash) {
                    composer.a(brandKeyHash)
                    composer.a(brandKeyHash, setBrandKeyHash)
                }
                aW.a(composer, brandMaterialized, g.a.b())
                val brandWeight = o.f()
                val brandSize = b.c.a.c.m(26)
                val brandSpacing = b.c.a.c.m(6)
                aA.a("VIVANT", null, LeadStatusColors.brand, brandSize, null, brandWeight, null, brandSpacing, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    12782598, 0, 130898)

                // Subtitle row framed by two short lines
                val rowAlignment = b.c.e.a.a_2.k()
                val rowArrangement = b.c.b.c.a.a(d.c(8.0f))
                val rowModifier = j_2.b
                val rowMeasurePolicy = ae.a(rowArrangement, rowAlignment, composer, 54)
                val rowKeyHash = b.c.a.c.b(composer, 0)
                val rowLocalMap = composer.s()
                val rowMaterialized = g_2.a(composer, rowModifier)
                val rowFactory = g.a.a()
                if (composer.a() !is d_2) {
                    b.c.a.c.d()
                }
                composer.n()
                if (composer.b()) {
                    composer.a(rowFactory)
                } else {
                    composer.o()
                }
                aW.a(composer, rowMeasurePolicy, g.a.d())
                aW.a(composer, rowLocalMap, g.a.c())
                val setRowKeyHash = g.a.e()
                if (composer.b() || composer.r() != rowKeyHash) {
                    composer.a(rowKeyHash)
                    composer.a(rowKeyHash, setRowKeyHash)
                }
                aW.a(composer, rowMaterialized, g.a.b())
                b.c.b.c.g.a(h_2.a(aj.b(aj.a(j_2.b, d.c(24.0f)), d.c(1.5f)), b.c.e.g.l.a(4278638240L), null,
                    2), composer, 6)
                val subtitleWeight = o.d()
                val subtitleSize = b.c.a.c.m(11)
                val subtitleSpacing = b.c.a.c.m(3)
                aA.a("F L O W", null, b.c.e.g.l.a(4278638240L), subtitleSize, null, subtitleWeight, null, subtitleSpacing, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 12782982, 0, 130898)
                b.c.b.c.g.a(h_2.a(aj.b(aj.a(j_2.b, d.c(24.0f)), d.c(1.5f)), b.c.e.g.l.a(4278638240L), null,
                    2), composer, 6)
                // Two ends: the first closes the subtitle row, the second the brand column, which
                // must both close before the heading so it lands in the form column.
                composer.p()
                composer.p()

                // The heading follows the current mode and changes as soon as toggleSignUp flips
                // isSignUp.
                val heading = if (isSignUp.value) "Criar sua conta" else "Entrar na sua conta"
                val headingStyle = Q.b(composer, Q.b).f()
                aA.a(heading, null, LeadStatusColors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 0, 0, 65530)
                b.c.b.c.k.a(aj.b(j_2.b, d.c(4.0f)), composer, 6)

                // Email field
                val emailValue = email.value
                val emailModifier = aj.a(j_2.b, 0.0f, 1)
                val emailShape = LeadStatusColors.controlShape
                val emailColors = FieldStyles.textFieldColors(composer, 0)
                composer.b(-1300841184)
                val cachedEmailChange = composer.r()
                // This lambda captures only state holders, so it is created once per slot and
                // reused; values are read through the holders when it runs.
                val onEmailChange = if (cachedEmailChange === k.a.a()) {
                    val created: (String) -> Unit = { updateEmail(email, emailError, passwordError, it) }
                    composer.a(created)
                    created
                } else {
                    cachedEmailChange as (String) -> Unit
                }
                composer.h()
                Y.a(emailValue, onEmailChange, emailModifier, false, false, null, LoginScreenSingletons.emailLabel, null, null, null, false, null, null, null, true, 0, 0,
                    null, emailShape, emailColors, composer, 1573296, 24576, 245688)

                // Password field, masked unless visibility is switched on
                val passwordValue = password.value
                // When visibility is on the text is shown unchanged; otherwise every character is
                // replaced by a mask character.
                val transformation: A = if (passwordVisible.value) {
                    A.a.a()
                } else {
                    r('\u0000', 1)
                }
                val passwordModifier = aj.a(j_2.b, 0.0f, 1)
                val passwordShape = LeadStatusColors.controlShape
                val passwordColors = FieldStyles.textFieldColors(composer, 0)
                composer.b(-1300825437)
                val cachedPasswordChange = composer.r()
                val onPasswordChange = if (cachedPasswordChange === k.a.a()) {
                    val created: (String) -> Unit = { updatePassword(password, emailError, passwordError, it) }
                    composer.a(created)
                    created
                } else {
                    cachedPasswordChange as (String) -> Unit
                }
                composer.h()
                Y.a(passwordValue, onPasswordChange, passwordModifier, false, false, null, LoginScreenSingletons.passwordLabel, null, null,
                    b.c.d.d.c.a(-850339202, true, PasswordVisibilityIcon(passwordVisible), composer, 54), false, transformation, null, null, true,
                    0, 0, null, passwordShape, passwordColors, composer, 806879664, 24576, 243128)

                // Each conditional block sits in its own group so that showing or hiding the
                // message keeps later slots aligned across recompositions.
                composer.b(-1300788022)
                if (emailError.value.length > 0) {
                    val errorText = emailError.value
                    val errorColor = LeadStatusColors.error
                    aA.a(errorText, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Q.b(composer, Q.b).h(),
                        composer, 0, 0, 65530)
                }
                composer.h()
                composer.b(-1300782767)
                // This slot shows a message in a fixed color rather than the error color, for
                // whatever SubmitTask writes to passwordError.
                if (passwordError.value.length > 0) {
                    val messageText = passwordError.value
                    val messageColor = b.c.e.g.l.a(4278638240L)
                    aA.a(messageText, null, messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Q.b(composer, Q.b).h(),
                        composer, 384, 0, 65530)
                }
                composer.h()

                // Submit button
                val buttonModifier = aj.b(aj.a(j_2.b, 0.0f, 1), d.c(48.0f))
                // The button stays disabled for as long as loading is true.
                val buttonEnabled = !loading.value
                val buttonShape = LeadStatusColors.controlShape
                val buttonColors = b.c.c.k.a(LeadStatusColors.accent, 0L, 0L, 0L, composer, b.c.c.k.b shl 12, 14)
                val buttonElevation = b.c.c.k.a(d.c(0.0f), d.c(0.0f), 0.0f, 0.0f, 0.0f, composer, 0x36 or (b.c.c.k.b shl 15), 28)
                composer.b(-1300774127)
                // The submit lambda captures scope, client and onNavigate, so it is rebuilt when
                // any of them changes; the other captured holders are state objects read at call
                // time, so a cached lambda still sees their current values.
                val inputsChanged = composer.c(scope) or composer.c(client) or composer.b(onNavigate)
                val cachedSubmit = composer.r()
                // Rebuild when a captured input changed or nothing is cached yet; otherwise the
                // remembered lambda is reused across recompositions.
                val onSubmit = if (inputsChanged || cachedSubmit === k.a.a()) {
                    val created: () -> Unit = { submit(scope, email, emailError, password, loading, client, isSignUp, onNavigate, passwordError) }
                    composer.a(created as Any)
                    created
                } else {
                    cachedSubmit as () -> Unit
                }
                composer.h()
                b.c.c.m.a(onSubmit, buttonModifier, buttonEnabled, null, buttonElevation, buttonShape, null, buttonColors, null,
                    b.c.d.d.c.a(-26279876, true, SubmitButtonLabel(loading, isSignUp), composer, 54), composer, 805306416, 328)

                // Password reset link, only while signing in
                composer.b(-1300683709)
                // The reset link is composed only in sign-in mode; in sign-up mode none of its
                // slots exist.
                if (!isSignUp.value) {
                    composer.b(-1300681163)
                    val cachedResetClick = composer.r()
                    val onResetClick = if (cachedResetClick === k.a.a()) {
                        val created: () -> Unit = { openResetDialog(resetDialogVisible) }
                        composer.a(created as Any)
                        created
                    } else {
                        cachedResetClick as () -> Unit
                    }
                    composer.h()
                    val resetColors = b.c.c.k.b(0L, LeadStatusColors.textSecondary, 0L, composer, b.c.c.k.b shl 9, 5)
                    b.c.c.m.c(onResetClick, null, false, null, null, null, null, resetColors, null, LoginScreenSingletons.forgotPasswordLabel, composer, 805306374, 382)
                }
                composer.h()

                // Switch between sign-in and sign-up
                composer.b(-1300669366)
                val cachedToggle = composer.r()
                val onToggle = if (cachedToggle === k.a.a()) {
                    val created: () -> Unit = { toggleSignUp(isSignUp, emailError, passwordError) }
                    composer.a(created as Any)
                    created
                } else {
                    cachedToggle as () -> Unit
                }
                composer.h()
                b.c.c.m.c(onToggle, null, false, null, null, null, null, b.c.c.k.b(0L, LeadStatusColors.textPrimary, 0L, composer, b.c.c.k.b shl 9, 5),
                    null, b.c.d.d.c.a(2068560911, true, ModeToggleLabel(isSignUp), composer, 54), composer, 805306374, 382)
                b.c.b.c.k.a(aj.b(j_2.b, d.c(8.0f)), composer, 6)
                // Closes the form column opened at the start of this body.
                composer.p()
            }
        }
    }
}
