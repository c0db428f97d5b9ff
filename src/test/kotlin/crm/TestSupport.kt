package crm

import crm.auth.SessionStore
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
    val stub: SupabaseStub by lazy {
        SupabaseStub.start().also { writeConfig(it, emptyMap()) }
    }

    private val classesDir = File(TestSupport::class.java.protectionDomain.codeSource.location.toURI())

    /** Rewrites the app's settings file; [extra] adds keys such as the e-mail settings. */
    fun writeConfig(stub: SupabaseStub, extra: Map<String, String>) {
        val lines = mapOf("SUPABASE_URL" to stub.url, "SUPABASE_ANON_KEY" to stub.anonKey) + extra
        File(classesDir, "supabase.properties").writeText(lines.entries.joinToString("\n") { "${it.key}=${it.value}" })
    }

    fun newEmail() = "u${UUID.randomUUID().toString().take(8)}@teste.com"

    /** Signs a fresh user up and in through the app's client; returns the user id. */
    fun signInNewUser(email: String = newEmail(), password: String = "segredo1", signUp: Boolean = true): String = runBlocking {
        stub
        val auth = SupabaseClientHolder.client.auth
        runCatching { auth.signOut() }
        SessionStore.clearSession()
        if (signUp) auth.signUpWith(Email) { this.email = email; this.password = password }
        auth.signInWith(Email) { this.email = email; this.password = password }
        auth.currentUserOrNull()!!.id
    }
}
