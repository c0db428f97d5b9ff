/*
 * Runs one e-mail authentication attempt against the Supabase client and writes the outcome back
 * into shared Compose state. The auth call reads the current text of the password state through
 * two small config helpers. After the call, the function checks whether a session now exists to
 * choose between the success callback, a confirmation notice and an error. The loading flag is
 * cleared last, after either outcome.
 */
package crm.auth

import androidx.compose.runtime.MutableState
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email

// Signs up or signs in with e-mail and password, then updates the screen state with the outcome.
internal suspend fun submitEmailAuth(
    signUpMode: MutableState<Boolean>,
    email: String,
    password: MutableState<String>,
    onSuccess: (String) -> Unit,
    loginMessage: MutableState<String>,
    errorMessage: MutableState<String>,
    isLoading: MutableState<Boolean>,
    client: SupabaseClient,
) {
    // Any exception from the auth call is captured in the Result, so the code below still runs and
    // resets the loading flag.
    val result = runCatching {
        if (signUpMode.value) {
            client.auth.signUpWith(Email) { fillSignUpConfig(email, password, this) }
        } else {
            client.auth.signInWith(Email) { fillSignInConfig(email, password, this) }
        }
    }
    if (result.isSuccess) {
        // A successful call does not guarantee a session, since a sign-up can finish before the
        // address is confirmed.
        val session = client.auth.currentSessionOrNull()
        if (session != null) {
            // The caller receives only the refresh token string from the session.
            onSuccess(session.refreshToken)
        } else if (signUpMode.value) {
            // Sign-up without a session: the account still has to be confirmed by e-mail.
            signUpMode.value = false
            loginMessage.value = "Conta criada! Verifique seu e-mail para confirmar o cadastro e depois entre."
        } else {
            // Sign-in returned without error but left no session, so a generic error is shown.
            errorMessage.value = "Erro ao autenticar. Tente novamente."
        }
    }
    // This is null on success, so only one of the two branches writes a message.
    result.exceptionOrNull()?.let { e ->
        errorMessage.value = translateAuthError(e.message)
    }
    isLoading.value = false
}

/**
 * The password is read from the state at the moment the config block runs.
 */
private fun fillSignUpConfig(email: String, password: MutableState<String>, config: Email.Config) {
    config.email = email
    config.password = password.value
}

private fun fillSignInConfig(email: String, password: MutableState<String>, config: Email.Config) {
    config.email = email
    config.password = password.value
}
