/*
 * Reads and writes rows of the "sales" table through a Supabase client, running each query on the
 * IO dispatcher. createSale stamps a new row with a random UUID and the signed-in user's id.
 * deleteSale and listByLeadId act on a single id. The period queries turn the current month, the
 * previous month or the current year, in the system time zone, into an inclusive epoch-millisecond
 * range. They fetch rows newest first and trim the decoded list to the range's end, and
 * getCurrentMonthSales reuses listThisMonth and narrows it to one user.
 */
package crm.repository

import crm.model.Sale

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus

class SalesRepository(
    private val client: SupabaseClient
) {

    /**
     * currentUserId runs while the Sale is built, so a caller who is not signed in gets
     * IllegalStateException before any insert is sent. A null createdAt falls back to the current
     * instant in epoch milliseconds. The method returns the locally built object, not a row read
     * back from the server.
     */
    @OptIn(ExperimentalUuidApi::class)
    suspend fun createSale(
        leadId: String,
        description: String,
        amount: Double,
        createdAt: Long?
    ): Sale = withContext(Dispatchers.IO) {
        val sale = Sale(
            id = Uuid.random().toString(),
            leadId = leadId,
            userId = currentUserId(),
            itemsSold = description,
            commissionAmount = amount,
            createdAt = createdAt ?: Clock.System.now().toEpochMilliseconds()
        )

        client.from("sales").insert(sale)
        sale
    }

    /**
     * Removes every row whose id equals saleId; an id that matches no row deletes nothing and does
     * not throw here.
     */
    suspend fun deleteSale(saleId: String) = withContext(Dispatchers.IO) {
        client.from("sales").delete {
            filter { eq("id", saleId) }
        }
    }

    /**
     * Rows are ordered by created_at descending, so the newest sale of the lead comes first.
     */
    suspend fun listByLeadId(leadId: String): List<Sale> = withContext(Dispatchers.IO) {
        client.from("sales").select {
            filter { eq("lead_id", leadId) }
            order("created_at", Order.DESCENDING)
        }.decodeList()
    }

    /**
     * Example: on 14 March, start is 1 March 00:00 local time and end is one millisecond before 1
     * April 00:00. The end is therefore inclusive, which matches lte and the list filter below.
     */
    suspend fun listThisMonth(): List<Sale> = withContext(Dispatchers.IO) {
        val timeZone = TimeZone.currentSystemDefault()
        val now = Clock.System.now().toLocalDateTime(timeZone)
        // Day 1 of the current month is always valid, and plus(1, MONTH) from the 1st rolls
        // December into January of the next year.
        val startLocal = LocalDate(now.year, now.monthNumber, 1)
        val endLocal = startLocal.plus(1, DateTimeUnit.MONTH)
        val start = startLocal.atStartOfDayIn(timeZone).toEpochMilliseconds()
        val end = endLocal.atStartOfDayIn(timeZone).toEpochMilliseconds() - 1

        client.from("sales").select {
            filter {
                gte("created_at", start)
                lte("created_at", end)
            }
            order("created_at", Order.DESCENDING)
        }.decodeList<Sale>().filter { it.createdAt <= end }
    }

    /** This month's sales of one user. */
    suspend fun getCurrentMonthSales(userId: String): List<Sale> =
        listThisMonth().filter { it.userId == userId }

    /**
     * The previous calendar month's sales of one user. supabase-kt sends only the first of two
     * filters on one column, so this query, [listThisMonth] and [listThisYear] carry the lower
     * bound and apply the upper bound to the decoded list, which keeps later sales out.
     */
    suspend fun getPreviousMonthSales(userId: String): List<Sale> = withContext(Dispatchers.IO) {
        val timeZone = TimeZone.currentSystemDefault()
        val now = Clock.System.now().toLocalDateTime(timeZone)
        val endLocal = LocalDate(now.year, now.monthNumber, 1)
        // Taking a month off the 1st gives the previous 1st, so January rolls back into December
        // of the year before.
        val startLocal = endLocal.minus(1, DateTimeUnit.MONTH)
        val start = startLocal.atStartOfDayIn(timeZone).toEpochMilliseconds()
        val end = endLocal.atStartOfDayIn(timeZone).toEpochMilliseconds() - 1

        client.from("sales").select {
            filter { gte("created_at", start) }
            order("created_at", Order.DESCENDING)
        }.decodeList<Sale>().filter { it.createdAt <= end && it.userId == userId }
    }

    /**
     * The range runs from 1 January 00:00 local time of this year to one millisecond before 1
     * January of the next year.
     */
    suspend fun listThisYear(): List<Sale> = withContext(Dispatchers.IO) {
        val timeZone = TimeZone.currentSystemDefault()
        val now = Clock.System.now().toLocalDateTime(timeZone)
        val startLocal = LocalDate(now.year, 1, 1)
        val endLocal = LocalDate(now.year + 1, 1, 1)
        val start = startLocal.atStartOfDayIn(timeZone).toEpochMilliseconds()
        val end = endLocal.atStartOfDayIn(timeZone).toEpochMilliseconds() - 1

        client.from("sales").select {
            filter {
                gte("created_at", start)
                lte("created_at", end)
            }
            order("created_at", Order.DESCENDING)
        }.decodeList<Sale>().filter { it.createdAt <= end }
    }

    /**
     * Reads the session held by the client's auth plugin, and throws with the given message when
     * no user is signed in.
     */
    private fun currentUserId(): String {
        return client.auth.currentUserOrNull()?.id
            ?: throw IllegalStateException("Usuário não autenticado")
    }
}
