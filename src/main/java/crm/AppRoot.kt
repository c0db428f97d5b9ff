/*
 * Decides what the app's root screen shows: onboarding on first launch, then a spinner, the login
 * screen or the main CRM screen, depending on a sign-in state. One startup effect restores a saved
 * session into the Supabase client and may refresh it before marking the user signed in. A second
 * effect watches the client's session status and signs the user out locally if it is lost. The
 * Material 3 and Material 2 themes are nested so that widgets from both libraries share the chosen
 * light or dark colours.
 */
package crm

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import crm.auth.LoginScreen
import crm.auth.SessionStore
import crm.ui.CrmScreen
import crm.ui.OnboardingScreen
import crm.ui.ThemeState
import crm.ui.ThemeTokens
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlin.time.Duration

private val darkColors = darkColorScheme(
    primary = Color(0xFF818CF8),
    secondary = Color(0xFF6366F1),
    tertiary = Color(0xFF8896B3),
    background = Color(0xFF0C0F18),
    surface = Color(0xFF141928),
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color(0xFFEEF2FF),
    onSurface = Color(0xFFEEF2FF),
    error = Color(0xFFF87171),
    onError = Color.White
)

private val lightColors = lightColorScheme(
    primary = Color(0xFF4F46E5),
    secondary = Color(0xFF4338CA),
    tertiary = Color(0xFF4B5563),
    background = Color(0xFFF4F6FB),
    surface = Color(0xFFFFFFFF),
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color(0xFF111827),
    onSurface = Color(0xFF111827),
    error = Color(0xFFEF4444),
    onError = Color.White
)

@Composable
fun AppRoot() {
    // Initialize theme from preferences
    remember {
        // Because the remember block has no keys, this runs once while AppRoot stays in
        // composition. Any stored value other than "light", including the "dark" default used when
        // the key is missing, turns dark mode on.
        ThemeState.darkMode.value = PreferencesStore.getString("theme_mode", "dark") != "light"
    }
    
    val colorScheme = if (ThemeState.darkMode.value) darkColors else lightColors

    val client = remember { SupabaseClientHolder.client }

    var authState by remember {
        mutableStateOf<AuthState>(AuthState.Loading)
    }

    // Onboarding alleen bij nog nooit geopend (key weg = opnieuw tonen)
    var showOnboarding by remember {
        // Onboarding shows whenever the key is absent, so deleting it brings the onboarding back.
        mutableStateOf(PreferencesStore.getString("onboarding_done", null) == null)
    }

    val scope = rememberCoroutineScope()

    // The check for Authed keeps this collector from acting while startup is still Loading. A
    // NotAuthenticated status seen before the restore finishes is left for the startup effect
    // below to settle.
    LaunchedEffect(client) {
        client.auth.sessionStatus.collect { status ->
            if (status is SessionStatus.NotAuthenticated &&
                authState is AuthState.Authed
            ) {
                SessionStore.clearSession()
                authState = AuthState.Unauthed
            }
        }
    }

    LaunchedEffect(Unit) {
        // Restore order: load the stored session, import it, use it directly if it is still valid
        // for long enough, otherwise try a refresh. An import failure drops the stored session.
        val stored = SessionStore.loadSession()

        if (stored == null) {
            authState = AuthState.Unauthed
            return@LaunchedEffect
        }

        val imported = runCatching {
            client.auth.importSession(stored)
        }

        if (imported.isFailure) {
            SessionStore.clearSession()
            authState = AuthState.Unauthed
            return@LaunchedEffect
        }

        val current = client.auth.currentSessionOrNull()
        val expiresAt = current?.expiresAt

        // The session must stay valid for at least ten more minutes. A token expiring in 30
        // minutes is accepted as it is, while one expiring in 5 minutes, or with no expiry, goes
        // on to a refresh.
        if (expiresAt != null &&
            expiresAt >= Clock.System.now()
                .plus(Duration.parse("10m"))
        ) {
            authState = AuthState.Authed
            return@LaunchedEffect
        }

        val refresh = runCatching {
            client.auth.refreshCurrentSession()
        }

        // Only a failure that isSessionError recognises clears the stored session. Any other
        // refresh failure still counts as signed in.
        if (refresh.isSuccess) {
            authState = AuthState.Authed
        } else if (isSessionError(refresh.exceptionOrNull())) {
            SessionStore.clearSession()
            authState = AuthState.Unauthed
        } else {
            // Andere fout: sessie bestaat nog, toch inloggen.
            authState = AuthState.Authed
        }
    }

    // The screens use Material 2 widgets too; they get the same colours from the theme object.
    val materialColors = (if (ThemeState.darkMode.value) darkColors() else lightColors()).copy(
        primary = ThemeTokens.accent, background = ThemeTokens.background, surface = ThemeTokens.surface,
        onBackground = ThemeTokens.textPrimary, onSurface = ThemeTokens.textPrimary, error = ThemeTokens.danger,
    )

    MaterialTheme(colorScheme = colorScheme) {
      androidx.compose.material.MaterialTheme(colors = materialColors) {

        // Onboarding is checked first, so it appears even while the session is still loading.
        when {
            showOnboarding -> {
                OnboardingScreen {
                    PreferencesStore.putString("onboarding_done", "true")
                    showOnboarding = false
                }
            }

            authState is AuthState.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        color = Color(0xFF818CF8),
                        strokeWidth = 2.dp
                    )
                }
            }

            authState is AuthState.Unauthed -> {
                LoginScreen(
                    client = client,
                    onLoginSuccess = { authState = AuthState.Authed }
                )
            }

            authState is AuthState.Authed -> {
                CrmScreen(
                    client = client,
                    onSignOut = {
                        scope.launch {
                            // A failed server sign-out is ignored, so the local session is always
                            // cleared and the login screen always comes back.
                            runCatching {
                                client.auth.signOut()
                            }
                            SessionStore.clearSession()
                            authState = AuthState.Unauthed
                        }
                    }
                )
            }
        }
      }
    }
}

/**
 * Starts as Loading and only leaves that state through the startup effect. Afterwards it switches
 * between Authed and Unauthed.
 */
private sealed class AuthState {
    data object Loading : AuthState()
    data object Authed : AuthState()
    data object Unauthed : AuthState()
}

/**
 * Guesses from the exception's class name or its lowercased message whether a refresh failed
 * because the session itself is invalid. For example, a message "Invalid Refresh_Token" lowercases
 * to contain "refresh_token" and returns true. A null exception returns false.
 */
fun isSessionError(e: Throwable?): Boolean {
    if (e == null) return false
    val name = e::class.simpleName ?: ""
    val msg = (e.message ?: "").lowercase()
    return name.contains("RestException") ||
        msg.contains("refresh_token") ||
        msg.contains("session_not_found") ||
        msg.contains("revoked")
}
