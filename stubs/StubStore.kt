// Stand-in for the Supabase server (auth + PostgREST), used by tests and local runs; never shipped
// with the app. This file holds the data side: users, tables in memory, filters, visibility, RPCs.
// Contract: notes/backend.md (§2 columns and defaults, §3 visibility, §4 RPCs, §5 error bodies).
package stubs

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant
import java.util.UUID

/** An error sent to the client: PostgREST style under /rest/v1, GoTrue style under /auth/v1. */
class StubError(
    val status: Int,
    val code: String,
    message: String,
    val hint: String? = null,
    val extra: JsonObject? = null,
) : RuntimeException(message)

/** The query string, percent-decoded, in order; keys may repeat (repeated filters are ANDed). */
class Query(val params: List<Pair<String, String>>) {
    operator fun get(key: String): String? = params.firstOrNull { it.first == key }?.second
    val filters: List<Pair<String, String>> get() = params.filter { it.first !in RESERVED }

    private companion object {
        /**
         * An `or` or `and` parameter is not reserved here, so it is taken as a filter on a column
         * of that name and fails as unknown. PostgREST instead reads these as logical groups of
         * filters.
         */
        val RESERVED = setOf("select", "order", "limit", "offset", "columns", "on_conflict")
    }
}

internal enum class ColType { TEXT, INT, FLOAT }

/** A column; [default] is filled in when an insert leaves the key out (null = required). */
internal class Col(val name: String, val type: ColType, val default: JsonElement? = null, val nullable: Boolean = false)

/** A table: columns in output order, unique keys (the first one is the primary key), rows. */
internal class Table(val name: String, val cols: List<Col>, val keys: List<List<String>>) {
    val byName = cols.associateBy { it.name }
    val rows = mutableListOf<MutableMap<String, JsonElement>>()
}

private fun text(n: String, d: String? = null) = Col(n, ColType.TEXT, d?.let(::JsonPrimitive))
private fun textN(n: String) = Col(n, ColType.TEXT, JsonNull, nullable = true)
private fun long(n: String) = Col(n, ColType.INT)
private fun longN(n: String) = Col(n, ColType.INT, JsonNull, nullable = true)
private fun dbl(n: String) = Col(n, ColType.FLOAT)
private fun dblN(n: String) = Col(n, ColType.FLOAT, JsonNull, nullable = true)

/** The schema, taken from the app's models (notes/backend.md §2). */
private fun schema(): Map<String, Table> = listOf(
    Table("leads", listOf(
        text("id"), text("user_id", ""), text("name"), long("last_contact"), long("reminder_interval_days"),
        long("next_contact_due"), text("phone_number", ""), text("status", "COLD_LEAD"), text("lot_of_interest", ""),
        dblN("budget_estimate"), text("preferred_channel", ""), dblN("actual_commission"),
        text("next_contact_notes", ""), text("source", ""), text("referrer_name", ""), text("property_type", ""),
        text("property_location", ""), text("property_size", ""), longN("registration_number"), text("quick_note", ""),
    ), listOf(listOf("id"))),
    Table("properties", listOf(
        text("id"), text("user_id", ""), text("title", ""), text("address", ""), text("type", ""), dblN("price"),
        text("area", ""), text("status", "AVAILABLE"), text("description", ""), long("created_at"),
    ), listOf(listOf("id"))),
    Table("sales", listOf(
        text("id"), text("lead_id"), text("user_id", ""), text("items_sold"), dbl("commission_amount"), long("created_at"),
    ), listOf(listOf("id"))),
    Table("negotiations", listOf(
        text("id"), text("user_id", ""), text("lead_id"), textN("property_id"), text("status", "EM_ANDAMENTO"),
        dblN("proposed_value"), text("notes", ""), long("created_at"), long("updated_at"),
    ), listOf(listOf("id"))),
    Table("interaction_history", listOf(
        text("id"), text("lead_id"), text("user_id", ""), long("timestamp"), text("notes"),
        text("type", "ATENDIMENTO"), longN("scheduled_date"),
    ), listOf(listOf("id"))),
    Table("teams", listOf(text("id"), text("name"), text("owner_id"), text("invite_code"), long("created_at")),
        listOf(listOf("id"), listOf("invite_code"))),
    Table("team_members", listOf(
        text("team_id"), text("user_id"), text("role", "AGENT"), text("display_name", ""), long("created_at"),
    ), listOf(listOf("team_id", "user_id"), listOf("user_id"))),
    Table("user_plans", listOf(text("user_id"), text("plan", "FREE"), textN("plan_expires_at")), listOf(listOf("user_id"))),
    Table("user_prefs", listOf(text("user_id"), text("key"), text("value"), long("updated_at")),
        listOf(listOf("user_id", "key"))),
).associateBy { it.name }

/** Tables the app only reads; rows there come from the RPCs (teams, members) or from a test (plans). */
private val NO_INSERT = setOf("teams", "team_members", "user_plans")
private val NO_DELETE = setOf("teams", "user_plans")
/** Tables whose rows are shared with the owner's teammates. */
private val TEAM_SHARED = setOf("leads", "sales", "properties", "interaction_history", "negotiations")

internal fun Map<String, JsonElement>.str(key: String): String? =
    (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

private fun JsonElement?.orNull(): JsonPrimitive? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }

/** Numbers compare as numbers, everything else as strings. */
private fun compareTo(v: JsonPrimitive, other: String, otherIsString: Boolean): Int {
    if (!v.isString && !otherIsString) {
        val a = v.content.toDoubleOrNull()
        val b = other.toDoubleOrNull()
        if (a != null && b != null) return a.compareTo(b)
    }
    return v.content.compareTo(other)
}

private fun fail(message: String) = StubError(400, "P0001", message)

internal class StubStore {
    class User(val id: String, val email: String, var password: String?, val createdAt: String = Instant.now().toString())

    private val lock = Any()
    private val users = LinkedHashMap<String, User>()
    private val deletedUsers = HashSet<String>()
    private val tables = schema()
    private val leads = tables.getValue("leads")
    private val teams = tables.getValue("teams")
    private val members = tables.getValue("team_members")

    // ---------------------------------------------------------------- users

    fun signUp(email: String, password: String): User = synchronized(lock) {
        if (users.values.any { it.email.equals(email, ignoreCase = true) })
            throw StubError(422, "user_already_exists", "User already registered")
        User(UUID.randomUUID().toString(), email.lowercase(), password).also { users[it.id] = it }
    }

    fun signIn(email: String, password: String): User? = synchronized(lock) {
        users.values.find { it.email.equals(email, ignoreCase = true) && it.password == password }
    }

    /** The user a token names. One unknown in memory (the stand-in restarted) is made again, without a password. */
    fun userFromToken(id: String, email: String): User? = synchronized(lock) {
        if (id in deletedUsers) return null
        users[id]?.let { return it.takeIf { u -> u.email == email } }
        if (users.values.any { it.email == email }) return null
        User(id, email, null).also { users[id] = it }
    }

    fun userIdOf(email: String): String? = synchronized(lock) {
        users.values.find { it.email.equals(email, ignoreCase = true) }?.id
    }

    /** Test hook: puts (or replaces) the user's user_plans row. There is no HTTP way to do this. */
    fun setPlan(userId: String, plan: String, expiresAt: String?) = synchronized(lock) {
        val plans = tables.getValue("user_plans").rows
        plans.removeAll { it.str("user_id") == userId }
        plans += linkedMapOf("user_id" to JsonPrimitive(userId), "plan" to JsonPrimitive(plan),
            "plan_expires_at" to (expiresAt?.let(::JsonPrimitive) ?: JsonNull))
    }

    // ---------------------------------------------------------------- REST

    fun select(name: String, q: Query, uid: String?): JsonArray = synchronized(lock) {
        val t = table(name)
        if (uid == null) return JsonArray(emptyList())
        val view = View(uid)
        var rows = t.rows.filter { view.canSee(t, it) && matches(t, it, q) }
        q["order"]?.let { rows = rows.sortedWith(ordering(t, it)) }
        rows = rows.drop(q["offset"]?.toIntOrNull() ?: 0)
        q["limit"]?.let { l -> rows = rows.take(l.toIntOrNull() ?: throw StubError(400, "PGRST100", "invalid limit: $l")) }
        JsonArray(rows.map { output(t, it, q["select"]) })
    }

    /** POST: insert, or upsert when Prefer has resolution=merge-duplicates / ignore-duplicates. */
    fun insert(name: String, body: JsonElement, q: Query, prefer: String, uid: String): List<JsonObject> = transaction {
        val t = table(name)
        if (name in NO_INSERT) throw denied(t)
        val view = View(uid)
        val items = (body as? JsonArray ?: JsonArray(listOf(body)))
            .map { it as? JsonObject ?: throw StubError(400, "PGRST102", "All object keys must match") }
        val columns = q["columns"]?.split(',')?.map { it.trim() }?.onEach { column(t, it) }
        val merge = "resolution=merge-duplicates" in prefer
        val upsert = merge || "resolution=ignore-duplicates" in prefer
        val conflict = q["on_conflict"]?.split(',')?.map { it.trim() }?.onEach { column(t, it) } ?: t.keys.first()
        items.mapNotNull { item ->
            val sent = LinkedHashMap<String, JsonElement>()
            for ((k, v) in item) if (columns == null || k in columns) sent[k] = coerce(t, k, v)
            val row = withDefaults(t, sent, uid)
            checkOwner(t, row, view)
            val existing = if (upsert) t.rows.find { r -> conflict.all { r[it] == row[it] } } else null
            when {
                existing == null -> row.also { if (t.name == "leads") numberLead(it); checkUnique(t, it, null); t.rows += it }
                !view.canSee(t, existing) -> throw rls(t)
                !merge -> null
                else -> existing.also { e -> sent.keys.forEach { e[it] = row.getValue(it) }; checkUnique(t, e, e) }
            }?.let { output(t, it, null) }
        }
    }

    /** PATCH: merges the keys sent into every visible row the filters match. */
    fun update(name: String, body: JsonElement, q: Query, uid: String): List<JsonObject> = transaction {
        val t = table(name)
        if (name in NO_INSERT) throw denied(t)
        val patch = (body as? JsonObject ?: throw StubError(400, "PGRST102", "Empty or invalid json"))
            .mapValues { (k, v) -> coerce(t, k, v) }
        val view = View(uid)
        t.rows.filter { view.canSee(t, it) && matches(t, it, q) }.map { row ->
            row.putAll(patch)
            checkOwner(t, row, view)
            checkUnique(t, row, row)
            output(t, row, null)
        }
    }

    /** DELETE: visible rows the filters match; in team_members only one's own row, or any row of a team one owns. */
    fun delete(name: String, q: Query, uid: String): List<JsonObject> = transaction {
        val t = table(name)
        if (name in NO_DELETE) throw denied(t)
        val view = View(uid)
        val gone = t.rows.filter { r ->
            view.canSee(t, r) && matches(t, r, q) &&
                (name != "team_members" || r.str("user_id") == uid || ownerOf(r.str("team_id")) == uid)
        }
        t.rows.removeAll { r -> gone.any { it === r } }
        gone.map { output(t, it, null) }
    }

    // ---------------------------------------------------------------- RPC

    /** Returns the function's JSON result, or null for a void function (answered 204). */
    fun rpc(fn: String, args: JsonObject, uid: String): JsonElement? = transaction {
        val view = View(uid)
        val now = JsonPrimitive(System.currentTimeMillis())
        fun member(teamId: String, role: String) = linkedMapOf<String, JsonElement>(
            "team_id" to JsonPrimitive(teamId), "user_id" to JsonPrimitive(uid), "role" to JsonPrimitive(role),
            "display_name" to JsonPrimitive(args.str("my_name")?.trim().orEmpty()), "created_at" to now)
        when (fn) {
            "create_team" -> {
                if (view.teamId != null) throw fail("Você já participa de uma equipe.")
                val name = args.str("team_name")?.trim().orEmpty()
                if (name.isEmpty()) throw fail("Informe o nome da equipe.")
                val id = UUID.randomUUID().toString()
                val code = generateSequence { inviteCode() }.first { c -> teams.rows.none { it.str("invite_code") == c } }
                teams.rows += linkedMapOf("id" to JsonPrimitive(id), "name" to JsonPrimitive(name),
                    "owner_id" to JsonPrimitive(uid), "invite_code" to JsonPrimitive(code), "created_at" to now)
                members.rows += member(id, "OWNER")
                JsonPrimitive(code)
            }
            "join_team" -> {
                if (view.teamId != null) throw fail("Você já participa de uma equipe.")
                val code = args.str("code")?.trim()?.uppercase().orEmpty()
                val team = teams.rows.find { it.str("invite_code") == code } ?: throw fail("Código de equipe inválido.")
                val teamId = team.str("id")!!
                members.rows += member(teamId, "AGENT")
                JsonPrimitive(teamId)
            }
            "leave_team" -> {
                val teamId = view.teamId ?: throw fail("Você não participa de nenhuma equipe.")
                leaveTeam(teamId, uid)
                null
            }
            "delete_user" -> {
                view.teamId?.let { leaveTeam(it, uid) }
                val ownLeads = leads.rows.filter { it.str("user_id") == uid }.mapNotNull { it.str("id") }.toSet()
                for (t in tables.values) t.rows.removeAll { it.str("user_id") == uid || it.str("lead_id") in ownLeads }
                users.remove(uid)
                deletedUsers += uid
                null
            }
            else -> throw StubError(404, "PGRST202", "Could not find the function public.$fn in the schema cache")
        }
    }

    /** The owner disbands the team (every member row goes); anyone else removes only their own row. */
    private fun leaveTeam(teamId: String, uid: String) {
        if (ownerOf(teamId) == uid) {
            teams.rows.removeAll { it.str("id") == teamId }
            members.rows.removeAll { it.str("team_id") == teamId }
        } else {
            members.rows.removeAll { it.str("team_id") == teamId && it.str("user_id") == uid }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** What the caller may see (notes/backend.md §3): own rows plus teammates' rows in shared tables. */
    private inner class View(val uid: String) {
        val teamId = members.rows.firstOrNull { it.str("user_id") == uid }?.str("team_id")
        val mates: Set<String> = members.rows.filter { teamId != null && it.str("team_id") == teamId }
            .mapNotNull { it.str("user_id") }.toSet() + uid
        private val leadIds by lazy { leads.rows.filter { it.str("user_id") in mates }.mapNotNull { it.str("id") }.toSet() }

        fun canSee(t: Table, r: Map<String, JsonElement>): Boolean = when (t.name) {
            "leads", "sales", "properties" -> r.str("user_id") in mates
            "interaction_history", "negotiations" -> r.str("user_id") in mates || r.str("lead_id") in leadIds
            "teams" -> teamId != null && r.str("id") == teamId
            "team_members" -> teamId != null && r.str("team_id") == teamId
            else -> r.str("user_id") == uid
        }
    }

    private fun ownerOf(teamId: String?) = teams.rows.find { it.str("id") == teamId }?.str("owner_id")

    private fun inviteCode() = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")

    private fun table(name: String) = tables[name]
        ?: throw StubError(404, "PGRST205", "Could not find the table 'public.$name' in the schema cache")

    private fun column(t: Table, name: String) = t.byName[name]
        ?: throw StubError(400, "PGRST204", "Could not find the '$name' column of '${t.name}' in the schema cache")

    /** A column named in a filter or an order, which PostgreSQL itself rejects when unknown. */
    private fun queryColumn(t: Table, name: String) = t.byName[name]?.name
        ?: throw StubError(400, "42703", "column ${t.name}.$name does not exist")

    private fun denied(t: Table) = StubError(403, "42501", "permission denied for table ${t.name}")
    private fun rls(t: Table) = StubError(403, "42501", "new row violates row-level security policy for table \"${t.name}\"")

    /** Checks a value against the column type; numbers are stored as numbers, text as strings. */
    private fun coerce(t: Table, name: String, v: JsonElement): JsonElement {
        val c = column(t, name)
        if (v is JsonNull) {
            if (c.nullable) return JsonNull
            throw StubError(400, "23502", "null value in column \"$name\" of relation \"${t.name}\" violates not-null constraint")
        }
        val p = v as? JsonPrimitive
        if (c.type == ColType.TEXT) return JsonPrimitive(p?.content ?: v.toString())
        val s = p?.content
        val bad = StubError(400, "22P02", "invalid input syntax for type ${c.type.name.lowercase()}: \"${s ?: v}\"")
        return when (c.type) {
            ColType.INT -> JsonPrimitive(s?.toLongOrNull()
                ?: s?.toDoubleOrNull()?.takeIf { it % 1.0 == 0.0 }?.toLong() ?: throw bad)
            else -> JsonPrimitive(s?.toDoubleOrNull() ?: throw bad)
        }
    }

    /** A full row: the keys sent, the caller as user_id when it is missing or blank, the defaults for the rest. */
    private fun withDefaults(t: Table, sent: Map<String, JsonElement>, uid: String): MutableMap<String, JsonElement> {
        val row = LinkedHashMap<String, JsonElement>()
        for (c in t.cols) {
            var v = sent[c.name]
            if (c.name == "user_id" && v.orNull()?.content.isNullOrBlank()) v = JsonPrimitive(uid)
            if (c.name == "id" && v == null) v = JsonPrimitive(UUID.randomUUID().toString())
            row[c.name] = v ?: c.default ?: throw StubError(400, "23502",
                "null value in column \"${c.name}\" of relation \"${t.name}\" violates not-null constraint")
        }
        return row
    }

    /** Gives a new lead without a number the next registration_number among its owner's leads. */
    private fun numberLead(row: MutableMap<String, JsonElement>) {
        if (row["registration_number"].orNull() != null) return
        val owner = row.str("user_id")
        val max = leads.rows.filter { it.str("user_id") == owner }
            .maxOfOrNull { it.str("registration_number")?.toLongOrNull() ?: 0L } ?: 0L
        row["registration_number"] = JsonPrimitive(max + 1)
    }

    /** Rows written to a shared table must belong to the caller or a teammate; user_prefs to the caller. */
    private fun checkOwner(t: Table, row: Map<String, JsonElement>, view: View) {
        val owner = row.str("user_id")
        val ok = if (t.name in TEAM_SHARED) owner in view.mates else owner == view.uid
        if (!ok) throw rls(t)
    }

    private fun checkUnique(t: Table, row: Map<String, JsonElement>, self: Map<String, JsonElement>?) {
        for (key in t.keys) {
            if (t.rows.any { it !== self && key.all { k -> it[k] == row[k] } })
                throw StubError(409, "23505", "duplicate key value violates unique constraint \"${t.name}_${key.joinToString("_")}_key\"")
        }
    }

    private fun matches(t: Table, row: Map<String, JsonElement>, q: Query) =
        q.filters.all { (col, expr) -> test(row[queryColumn(t, col)], expr) }

    /** One filter `op.value` (eq, neq, lt, lte, gt, gte, is, in, optionally prefixed by not.). */
    private fun test(value: JsonElement?, expr: String): Boolean {
        val negate = expr.startsWith("not.")
        val e = expr.removePrefix("not.")
        if ('.' !in e) throw StubError(400, "PGRST100", "failed to parse filter ($expr)")
        val op = e.substringBefore('.')
        val arg = e.substringAfter('.')
        val v = value.orNull()
        val result = when (op) {
            "is" -> when (arg.lowercase()) {
                "null" -> v == null
                "true", "false" -> v?.content == arg.lowercase()
                else -> throw StubError(400, "PGRST100", "failed to parse filter ($expr)")
            }
            "in" -> v != null && arg.removePrefix("(").removeSuffix(")").split(',')
                .any { compareTo(v, it.trim().removeSurrounding("\""), false) == 0 }
            "eq", "neq", "lt", "lte", "gt", "gte" -> {
                if (v == null) return false // SQL: a comparison with null is never true
                val c = compareTo(v, arg, false)
                when (op) { "eq" -> c == 0; "neq" -> c != 0; "lt" -> c < 0; "lte" -> c <= 0; "gt" -> c > 0; else -> c >= 0 }
            }
            else -> throw StubError(400, "PGRST100", "failed to parse filter ($expr)")
        }
        return if (op != "is" && v == null) false else result != negate
    }

    /** `col.asc|desc[.nullsfirst|.nullslast]`, comma separated; PostgreSQL's default puts nulls last when ascending. */
    private fun ordering(t: Table, spec: String): Comparator<Map<String, JsonElement>> = spec.split(',').map { part ->
        val bits = part.trim().split('.')
        val col = queryColumn(t, bits[0])
        val desc = "desc" in bits
        val nullsFirst = if ("nullsfirst" in bits) true else if ("nullslast" in bits) false else desc
        Comparator<Map<String, JsonElement>> { a, b ->
            val x = a[col].orNull()
            val y = b[col].orNull()
            when {
                x == null && y == null -> 0
                x == null -> if (nullsFirst) -1 else 1
                y == null -> if (nullsFirst) 1 else -1
                else -> compareTo(x, y.content, y.isString).let { if (desc) -it else it }
            }
        }
    }.reduce { a, b -> a.then(b) }

    private fun output(t: Table, row: Map<String, JsonElement>, select: String?): JsonObject {
        val names = if (select == null || select.trim() == "*") t.cols.map { it.name }
        else select.split(',').map { column(t, it.trim()).name }
        return JsonObject(names.associateWith { row[it] ?: JsonNull })
    }

    /** Runs a write under the lock; on an error every table goes back to how it was. */
    private inline fun <T> transaction(block: () -> T): T = synchronized(lock) {
        val saved = tables.mapValues { (_, t) -> t.rows.map { LinkedHashMap(it) } }
        try {
            block()
        } catch (e: Exception) {
            saved.forEach { (name, rows) -> tables.getValue(name).rows.apply { clear(); addAll(rows) } }
            throw e
        }
    }
}
