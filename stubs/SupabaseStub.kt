// Stand-in for the Supabase server (auth + PostgREST), used by tests and local runs; never shipped
// with the app. This file holds the HTTP side (/auth/v1 and /rest/v1), the tokens, the test API and
// main(). Contract: notes/backend.md (§5 wire format); the data side is in StubStore.kt.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Runs the stand-in on 127.0.0.1, port from `STUB_PORT` (default 54321), and prints the settings
 * the app needs. Blocks until the process is killed.
 */
fun main() {
    val port = System.getenv("STUB_PORT")?.toIntOrNull() ?: 54321
    val stub = SupabaseStub.start(port = port, verbose = true)
    println("Supabase stand-in running (auth + PostgREST, data in memory)")
    println("SUPABASE_URL=${stub.url}")
    println("SUPABASE_ANON_KEY=${stub.anonKey}")
    CountDownLatch(1).await()
}

/**
 * The stand-in server. Tests start one in process: `SupabaseStub.start()` (a free port), point the
 * app at [url]/[anonKey], and [stop] it at the end. [setPlan] and [userIdOf] are plain methods for
 * tests; no HTTP request can reach them.
 */
class SupabaseStub private constructor(
    private val server: HttpServer,
    private val pool: ExecutorService,
    val anonKey: String,
    private val verbose: Boolean,
) {
    private val store = StubStore()
    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port"

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    /** Puts a user_plans row for [userId], e.g. `setPlan(id, "IMOBILIARIA", "2030-01-01T00:00:00Z")`. */
    fun setPlan(userId: String, plan: String, expiresAt: String?) = store.setPlan(userId, plan, expiresAt)

    /** The id of the user signed up with [email], or null. */
    fun userIdOf(email: String): String? = store.userIdOf(email)

    /** Signs a user up directly (same rules as POST /auth/v1/signup) and returns the id. */
    fun createUser(email: String, password: String): String {
        validateSignUp(email, password)
        return store.signUp(email, password).id
    }

    companion object {
        const val DEFAULT_ANON_KEY = "stub-anon-key"
        private const val EXPIRES_IN = 3600L
        private val SECRET = SecretKeySpec("crm-supabase-stand-in".toByteArray(), "HmacSHA256")
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

        /** Starts a stand-in on 127.0.0.1; port 0 picks a free one. */
        fun start(port: Int = 0, anonKey: String = DEFAULT_ANON_KEY, verbose: Boolean = false): SupabaseStub {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val pool = Executors.newFixedThreadPool(8) { r -> Thread(r, "supabase-stub").apply { isDaemon = true } }
            val stub = SupabaseStub(server, pool, anonKey, verbose)
            server.createContext("/") { stub.handle(it) }
            server.executor = pool
            server.start()
            return stub
        }

        private fun validateSignUp(email: String, password: String) {
            if (!EMAIL.matches(email))
                throw StubError(400, "validation_failed", "Unable to validate email address: invalid email format")
            if (password.length < 6)
                throw StubError(422, "weak_password", "Password should be at least 6 characters.",
                    extra = buildJsonObject { putJsonObject("weak_password") { putJsonArray("reasons") { add("length") } } })
        }
    }

    // ---------------------------------------------------------------- HTTP

    private class Reply(val status: Int, val body: JsonElement? = null)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val isAuth = path.startsWith("/auth/v1/")
        val reply = try {
            val query = Query(ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .map { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) })
            val text = ex.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) null else try {
                Json.parseToJsonElement(text)
            } catch (e: Exception) {
                throw if (isAuth) StubError(400, "bad_json", "Could not parse request body as JSON")
                else StubError(400, "PGRST102", "Empty or invalid json")
            }
            when {
                isAuth -> auth(ex, path.removePrefix("/auth/v1/"), query, body as? JsonObject ?: JsonObject(emptyMap()))
                path.startsWith("/rest/v1/") -> rest(ex, path.removePrefix("/rest/v1/"), query, body)
                else -> throw StubError(404, "not_found", "No route for $path")
            }
        } catch (e: StubError) {
            Reply(e.status, if (isAuth) buildJsonObject {
                put("code", e.status); put("error_code", e.code); put("msg", e.message)
                e.extra?.forEach { (k, v) -> put(k, v) }
            } else buildJsonObject {
                put("code", e.code); put("message", e.message); put("details", JsonNull); put("hint", e.hint)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, buildJsonObject { put("code", "XX000"); put("message", e.toString()); put("details", JsonNull); put("hint", JsonNull) })
        }
        if (verbose) println("${ex.requestMethod} ${ex.requestURI} -> ${reply.status}")
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1)
        } else {
            val bytes = reply.body.toString().toByteArray()
            ex.sendResponseHeaders(reply.status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    /** Percent-decoding only: a literal '+' stays a '+' (ISO dates may carry one). */
    private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)

    // ---------------------------------------------------------------- /auth/v1

    private fun auth(ex: HttpExchange, route: String, q: Query, body: JsonObject): Reply {
        val method = ex.requestMethod
        return when {
            route == "signup" && method == "POST" -> {
                val email = body.str("email")?.trim().orEmpty()
                val password = body.str("password").orEmpty()
                validateSignUp(email, password)
                Reply(200, userJson(store.signUp(email, password)))
            }
            route == "token" && method == "POST" -> when (q["grant_type"]) {
                "password" -> {
                    val user = store.signIn(body.str("email")?.trim().orEmpty(), body.str("password").orEmpty())
                        ?: throw StubError(400, "invalid_credentials", "Invalid login credentials")
                    Reply(200, session(user))
                }
                "refresh_token" -> {
                    val user = readToken("rt", body.str("refresh_token"))?.let { (id, email) -> store.userFromToken(id, email) }
                        ?: throw StubError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
                    Reply(200, session(user))
                }
                else -> throw StubError(400, "unsupported_grant_type", "unsupported_grant_type")
            }
            // No recovery email is sent, so this request only gets an empty object back. Supabase
            // would email a reset link to the address.
            route == "recover" && method == "POST" -> Reply(200, JsonObject(emptyMap()))
            // Nothing is revoked at logout, and the stateless tokens issued before it keep
            // working. Supabase revokes the session's refresh tokens on logout.
            route == "logout" && method == "POST" -> Reply(204)
            route == "user" && method == "GET" ->
                Reply(200, userJson(caller(ex) ?: throw StubError(401, "no_authorization", "This endpoint requires a valid Bearer token")))
            else -> throw StubError(404, "not_found", "Unknown auth route $method /$route")
        }
    }

    private fun userJson(u: StubStore.User) = buildJsonObject {
        put("id", u.id)
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", u.email)
        put("email_confirmed_at", u.createdAt)
        put("created_at", u.createdAt)
        put("updated_at", u.createdAt)
        putJsonObject("app_metadata") { put("provider", "email"); putJsonArray("providers") { add("email") } }
        putJsonObject("user_metadata") {}
    }

    private fun session(u: StubStore.User): JsonObject {
        val now = System.currentTimeMillis() / 1000
        return buildJsonObject {
            // Access tokens here are signed `stub-at.` strings, not the JWTs Supabase issues. A
            // client cannot decode claims such as sub or exp from them, and only readToken checks
            // the expiry.
            put("access_token", token("at", u, now + EXPIRES_IN))
            put("token_type", "bearer")
            put("expires_in", EXPIRES_IN)
            put("expires_at", now + EXPIRES_IN)
            // The refresh token carries expiry 0, so it never expires and can be used again and
            // again. Supabase refresh tokens are rotated and single-use by default.
            put("refresh_token", token("rt", u, 0))
            put("user", userJson(u))
        }
    }

    /**
     * Opaque but stateless tokens, so they survive a restart: `stub-<kind>.<payload>.<signature>`,
     * payload = base64url("<user id> <expiry s or 0> <nonce> <email>"), signed with a fixed HMAC key.
     */
    private fun token(kind: String, u: StubStore.User, expiresAt: Long): String {
        val payload = b64("${u.id} $expiresAt ${UUID.randomUUID()} ${u.email}".toByteArray())
        return "stub-$kind.$payload.${sign(kind, payload)}"
    }

    /** The (user id, email) a valid, unexpired token of [kind] names, or null. */
    private fun readToken(kind: String, token: String?): Pair<String, String>? {
        val parts = token?.split('.') ?: return null
        if (parts.size != 3 || parts[0] != "stub-$kind" || sign(kind, parts[1]) != parts[2]) return null
        val fields = runCatching { String(Base64.getUrlDecoder().decode(parts[1])) }.getOrNull()?.split(' ', limit = 4)
        if (fields == null || fields.size != 4) return null
        val expiresAt = fields[1].toLongOrNull() ?: return null
        if (expiresAt != 0L && expiresAt < System.currentTimeMillis() / 1000) return null
        return fields[0] to fields[3]
    }

    private fun sign(kind: String, payload: String) =
        b64(Mac.getInstance("HmacSHA256").apply { init(SECRET) }.doFinal("$kind.$payload".toByteArray()))

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** The signed-in user of a request, null when anonymous (no token, or the anon key). */
    private fun caller(ex: HttpExchange): StubStore.User? {
        // Only the Authorization header is read. The apikey header that Supabase's gateway
        // requires is never checked, so requests without it are accepted.
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        if (token.isNullOrEmpty() || token == anonKey) return null
        return readToken("at", token)?.let { (id, email) -> store.userFromToken(id, email) }
            ?: throw StubError(401, "PGRST301", "JWT expired or invalid")
    }

    // ---------------------------------------------------------------- /rest/v1

    private fun rest(ex: HttpExchange, route: String, q: Query, body: JsonElement?): Reply {
        val method = ex.requestMethod
        val uid = caller(ex)?.id
        val prefer = ex.requestHeaders["Prefer"].orEmpty().joinToString(",")
        fun anonymous() = StubError(401, "42501", "permission denied: sign in first")
        if (route.startsWith("rpc/")) {
            if (method != "POST") throw StubError(405, "PGRST101", "Only POST is allowed for this function")
            val args = when (body) { null -> JsonObject(emptyMap()); is JsonObject -> body; else -> throw StubError(400, "PGRST102", "Empty or invalid json") }
            val result = store.rpc(route.removePrefix("rpc/"), args, uid ?: throw anonymous())
            return if (result == null) Reply(204) else Reply(200, result)
        }
        val rows: List<JsonObject> = when (method) {
            "GET" -> return Reply(200, store.select(route, q, uid))
            "POST" -> store.insert(route, body ?: throw StubError(400, "PGRST102", "Empty or invalid json"), q, prefer, uid ?: throw anonymous())
            "PATCH" -> store.update(route, body ?: JsonObject(emptyMap()), q, uid ?: throw anonymous())
            "DELETE" -> store.delete(route, q, uid ?: throw anonymous())
            else -> throw StubError(405, "PGRST117", "Unsupported HTTP method: $method")
        }
        val representation = "return=representation" in prefer
        return when {
            representation -> Reply(if (method == "POST") 201 else 200, JsonArray(rows))
            method == "POST" -> Reply(201)
            else -> Reply(204)
        }
    }
}
