package crm.auth

import b.c.d.ac
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email

// Signs up or signs in with e-mail and password, then updates the screen state with the outcome.
internal suspend fun submitEmailAuth(
    signUpMode: ac<Boolean>,
    email: String,
    password: ac<String>,
    onSuccess: (String) -> Unit,
    loginMessage: ac<String?>,
    errorMessage: ac<String?>,
    isLoading: ac<Boolean>,
    client: SupabaseClient,
) {
    // Any exception from sign-up or sign-in is captured here so the loading flag below is always
    // cleared, even on failure.
    val result = runCatching {
        if (isRememberMe(signUpMode)) {
            client.auth.signUpWith(Email) { fillSignUpConfig(email, password, this) }
        } else {
            client.auth.signInWith(Email) { fillSignInConfig(email, password, this) }
        }
    }
    if (result.isSuccess) {
        // A successful call can still leave no session, so success is judged by the session, not
        // by the call alone.
        val session = client.auth.currentSessionOrNull()
        if (session != null) {
            onSuccess(session.refreshToken)
        } else if (isRememberMe(signUpMode)) {
            // Sign-up without a session: the account still has to be confirmed by e-mail.
            setShowPassword(signUpMode, false)
            setConfirmPassword(loginMessage, "Conta criada! Verifique seu e-mail para confirmar o cadastro e depois entre.")
        } else {
            setPassword(errorMessage, "Erro ao autenticar. Tente novamente.")
        }
    }
    // The raw error message is passed through translateAuthError before being shown to the user.
    result.exceptionOrNull()?.let { e ->
        setPassword(errorMessage, translateAuthError(e.message))
    }
    // Runs on every path, success or failure, so the button never stays stuck in loading.
    setRememberMe(isLoading, false)
}

/**
 * Sign-up and sign-in fill the same two fields; password text is read at submit time.
 */
private fun fillSignUpConfig(email: String, password: ac<String>, config: Email.Config) {
    config.email = email
    config.password = getPasswordText(password)
}

private fun fillSignInConfig(email: String, password: ac<String>, config: Email.Config) {
    config.email = email
    config.password = getPasswordText(password)
}
