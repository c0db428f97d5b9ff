package crm

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import crm.auth.SessionStore
import crm.ui.CrmScreen
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import stubs.SupabaseStub
import java.io.File
import java.util.UUID

/**
 * One Supabase stand-in for the whole test run. The app reads its settings from
 * `supabase.properties` on the classpath, so the file is written into the test classes folder
 * before [SupabaseClientHolder.client] is first used.
 */
object TestSupport {
    /**
     * Lazy, so the server starts once per JVM and the settings file is written before any test
     * builds the client. Tests read `stub` first for this side effect.
     */
    val stub: SupabaseStub by lazy {
        SupabaseStub.start().also { writeConfig(it, emptyMap()) }
    }

    /**
     * This is the compiled test classes folder, which is on the classpath, so the app finds the
     * file written here.
     */
    private val classesDir = File(TestSupport::class.java.protectionDomain.codeSource.location.toURI())

    /** Rewrites the app's settings file; [extra] adds keys such as the e-mail settings. */
    fun writeConfig(stub: SupabaseStub, extra: Map<String, String>) {
        // Map plus lets a key in extra replace a base key of the same name.
        val lines = mapOf("SUPABASE_URL" to stub.url, "SUPABASE_ANON_KEY" to stub.anonKey) + extra
        File(classesDir, "supabase.properties").writeText(lines.entries.joinToString("\n") { "${it.key}=${it.value}" })
    }

    /**
     * Eight characters of a random UUID give each test its own account on the shared server.
     */
    fun newEmail() = "u${UUID.randomUUID().toString().take(8)}@teste.com"

    /** Signs a fresh user up and in through the app's client; returns the user id. */
    fun signInNewUser(email: String = newEmail(), password: String = "segredo1", signUp: Boolean = true): String = runBlocking {
        // Read for its side effect only: the settings file must exist before the client is first
        // built.
        stub
        val auth = SupabaseClientHolder.client.auth
        // Sign-out can fail when nobody is signed in. Ignoring that failure keeps the previous
        // user's session from carrying over.
        runCatching { auth.signOut() }
        SessionStore.clearSession()
        if (signUp) auth.signUpWith(Email) { this.email = email; this.password = password }
        auth.signInWith(Email) { this.email = email; this.password = password }
        // Fails here if sign-in left no current user.
        auth.currentUserOrNull()!!.id
    }
}

/** The program's main screen; 1200 dp is wide enough for the list and the detail side by side. */
fun ComposeContentTestRule.showCrmScreen(width: Int = 1200, height: Int = 900) = setContent {
    Box(Modifier.size(width.dp, height.dp)) { CrmScreen(SupabaseClientHolder.client) {} }
}

/** Waits up to 10 s for a node that [matcher] finds. */
fun ComposeContentTestRule.waitForNode(matcher: SemanticsMatcher) = waitUntil(10_000) {
    // The repositories resume off the UI thread, so their state writes are announced by hand.
    Snapshot.sendApplyNotifications()
    onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
}

fun ComposeContentTestRule.waitForText(text: String, substring: Boolean = false) = waitForNode(hasText(text, substring))

/** Waits up to 10 s until no node shows [text]. */
fun ComposeContentTestRule.waitForTextGone(text: String) = waitUntil(10_000) {
    Snapshot.sendApplyNotifications()
    onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()
}

/** Waits up to 10 s for [check], such as a row stored in the stand-in. */
fun ComposeContentTestRule.waitFor(check: suspend () -> Boolean) = waitUntil(10_000) { runBlocking { check() } }

/** Opens the lead's detail from the client list. */
fun ComposeContentTestRule.openLead(name: String) {
    waitForText(name)
    // The name can show both under the day's reminders and in the full list, so only the first
    // match is clicked.
    onAllNodesWithText(name).onFirst().performClick()
    waitForText("Registrar atendimento")
}
